/*
 * Declares calls that fetch redline documents and records for a login token, plus a raw file
 * download by URL.
 */
package com.renvoria.HttpServices;

import com.renvoria.entity.Redline;
import com.renvoria.entity.ResultData2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface SuoQuService {
    //获取索取地块列表
    @GET("api/index/redline-doc")
    Observable<Redline> getDiKuaiList(@Query("token") String token);

    @GET("api/index/redline-record")
    Observable<ResultData2> getSuoQuRecord(@Query("token") String token);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
