/*
 * Declares the calls that switch a user's notice reception on or off and read its current state.
 * Both are keyed by the login token and both answer with NoticeStateInfo.
 */
package com.renvoria.HttpServices;

import com.renvoria.entity.NoticeStateInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NoticeService {
    //设置接收通知
    @GET("api/sign/set-receive")
    Observable<NoticeStateInfo> setReceiveNotice(@Query("token") String token,
                                                 @Query("receive") long receive);

    //查询信息接收状态
    @GET("api/sign/is-receive")
    Observable<NoticeStateInfo> isReceiveNotice(@Query("token") String token);
}
