/*
 * Declares the live auction calls: the broadcast list by city, the city list, parcels,
 * text-and-image briefs, bids, results, comments, and subscribing to a broadcast. Numeric ids and
 * paging values are primitives, so they are always sent, while a null token or comment string is
 * omitted. Replies are not wrapped the same way. getZhiBoList and getCommentList nest Data around
 * ResultData, getDiKuaiList returns a bare list, and getResult uses ResultData2, so each caller
 * unwraps according to its own return type. The two POST calls send URL-encoded form fields.
 */
package com.renvoria.HttpServices;

import com.renvoria.entity.BaoJiaInfo;
import com.renvoria.entity.Comment;
import com.renvoria.entity.Data;
import com.renvoria.entity.DiKuaiInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.SubscribInfo;
import com.renvoria.entity.TuWenInfo;
import com.renvoria.entity.TuWenList;
import com.renvoria.entity.ZhiBoCityInfo;
import com.renvoria.entity.ZhiBoListInfo;
import com.renvoria.entity.ZhiBoResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 功能：直播接口Client
 */
public interface ZhiBoServices {
    // 直播列表
    @GET("api/zhibo/list2")
    Observable<Data<ResultData<List<ZhiBoListInfo>>>> getZhiBoList(
            @Query("token") String token,
            @Query("cityid") long cityid,
            @Query("per_page") int per_page,
            @Query("page") int page);

    //获取城市列表
    @GET("api/zhibo/cities")
    Observable<ResultData<List<ZhiBoCityInfo>>> getZhiBoCityList();

    // 地块列表
    @GET("api/zhibo/dikuai")
    Observable<List<DiKuaiInfo>> getDiKuaiList(@Query("zid") long zid);

    /**
     * Pages through briefs by fid. Unlike getTuWenInfolimt, which puts a list inside ResultData,
     * this reply is a single TuWenList object.
     */
    @GET("api/zhibo/tuwen")
    Observable<ResultData<TuWenList>> getTuWenList(@Query("fid") long fid,
                                                   @Query("per_page") int per_page,
                                                   @Query("page") int page);

    //图文简报推送新接口
    @GET("api/zhibo/new-tuwen")
    Observable<ResultData<List<TuWenInfo>>> getTuWenInfolimt(@Query("id") long id);

    // 竞拍结果接口
    @GET("api/zhibo/auction-result")
    Observable<ResultData2<ZhiBoResult>> getResult(@Query("did") long did);

    //焦点订阅接口
    @FormUrlEncoded
    @POST("api/sign/subscribe")
    Observable<SubscribInfo> subscribeState(@Field("token") String token,
                                            @Field("zid") long zid,
                                            @Field("sub") long sub);

    /**
     * com.renvoria.entity.Data is the same class as the imported Data, so this reply has the same
     * shape as getZhiBoList: Data wrapping ResultData wrapping a list. sendComment below returns a
     * raw ResultData, so its payload is left untyped.
     */
    @GET("api/zhibo/comments")
    Observable<com.renvoria.entity.Data<ResultData<List<Comment>>>> getCommentList(@Query("zid") long zid,
                                                                                @Query("per_page") int per_page,
                                                                                @Query("page") int page);


    //    直播评论
    @FormUrlEncoded
    @POST("api/zhibo/comment")
    Observable<ResultData> sendComment(@Field("comment") String comment,
                                       @Field("zid") long zid,
                                       @Field("did") long did);


    //获取拍卖交易出价信息
    @GET("api/zhibo/baojia2")
    Observable<ResultData<List<BaoJiaInfo>>> getBaoJiaInfo(@Query("did") long did,
                                                           @Query("per_page") int per_page,
                                                           @Query("page") int page);

    //获取拍卖交易出价信息最新接口
    @GET("api/zhibo/new-baojia")
    Observable<ResultData<List<BaoJiaInfo>>> getBaojiaInfolimt(@Query("id") long id);
}
