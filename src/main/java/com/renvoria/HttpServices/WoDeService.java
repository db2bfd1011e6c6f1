/*
 * Declares the calls that read a user's download history and publish history.
 */
package com.renvoria.HttpServices;

import com.renvoria.entity.DownloadInfo;
import com.renvoria.entity.PublishRecordInfo;
import com.renvoria.entity.ResultData2;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Both are POSTs that carry the token only as a URL query parameter, so Retrofit sends them with
 * an empty body.
 */
public interface WoDeService {
    // 获取下载历史
    @POST("api/sign/download-history")
    Observable<ResultData2<List<DownloadInfo>>> getDownloadInfo(
            @Query("token") String token);

    // 获取发布历史
    @POST("api/sign/publish-history")
    Observable<ResultData2<PublishRecordInfo>> getPublishInfo(
            @Query("token") String token);
}
