package com.renvoria.HttpServices;

import com.renvoria.entity.AdsenseInfo;
import com.renvoria.entity.ApiResult;
import com.renvoria.entity.ArticleDetail;
import com.renvoria.entity.Attache;
import com.renvoria.entity.BuyLandResult;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.CityInfo;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.FuJianInfo;
import com.renvoria.entity.FullViewInfo;
import com.renvoria.entity.GongGaoInfo;
import com.renvoria.entity.Guide;
import com.renvoria.entity.HeadImageInfo;
import com.renvoria.entity.JiFenRuleInfo;
import com.renvoria.entity.JifenRecord;
import com.renvoria.entity.NoticeInfo;
import com.renvoria.entity.RecommendInfo;
import com.renvoria.entity.ReportAreaDetailInfo;
import com.renvoria.entity.ReportAreaInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.SaveUserInfo;
import com.renvoria.entity.SearchOkinfo;
import com.renvoria.entity.SellAndBargainList;
import com.renvoria.entity.ShangHaiInfo;
import com.renvoria.entity.ShangHaiShow;
import com.renvoria.entity.ShouYeFirstItemInfo;
import com.renvoria.entity.ShouYeItemsInfo;
import com.renvoria.entity.SignCodeInfo;
import com.renvoria.entity.SignLoginInfo;
import com.renvoria.entity.SignRegisterInfo;
import com.renvoria.entity.TouTiaoInfo;
import com.renvoria.entity.TuDiHandBook;
import com.renvoria.entity.User;
import com.renvoria.entity.UserDetail;
import com.renvoria.entity.WoDeCollectionInfo;
import com.renvoria.entity.modifPswInfo;
import com.renvoria.entity.versionInfo;
import com.renvoria.fragement.BagrainReportInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paged calls take per_page and page, as int in most calls and long in the notice and report
 * lists; primitives are always sent. Several methods share a path but declare different reply
 * types: getCityInfo and getCityInfo3, getSignRegisterInfo and getSignRegisterInfo2, buyReport2
 * and the form-posted buyReport, getUserDetail and getUserDetail2. This lets callers choose how
 * the same response is parsed. The String replies need a converter on the Retrofit instance that
 * can produce a String.
 */
public interface ZhuYeHttpService {

    //招拍挂接口
    @GET("api/auction/list2")
    Observable<ResultData<List<SellAndBargainList>>> getSellAndBargainList(@Query("city_code") String city_code,
                                                                           @Query("per_page") int per_page,
                                                                           @Query("page") int page,
                                                                           @Query("status") int status);

    //获取城市列表的接口
    @GET("api/index/city")
    Observable<ResultData<List<CityChoiceInfo>>> getCityInfo();

    //获取城市列表的接口
    @GET("api/index/city")
    Observable<ResultData<List<CityInfo>>> getCityInfo3();

    //获取城市广告位列表   注意城市id是用,隔开
    @GET("api/ad/lists")
    Observable<ResultData<List<AdsenseInfo>>> getCityTitletails(@Query("city_ids") String city_ids);

    //获取城市one图片列表
    @GET("api/index/no2")
    Observable<ResultData<ShouYeFirstItemInfo>> getShouYeFirstItem();

    //获取首页列表的接口 注意城市id是用,隔开
    @GET("api/index/index-list2")
    Observable<ResultData<List<ShouYeItemsInfo>>> getShouYeItemsInfo(@Query("city_ids") String city_ids,
                                                                     @Query("per_page") int per_page,
                                                                     @Query("page") int page);

    //获取资讯列表接口 注意城市id是用,隔开
    @GET("api/article/toutiao")
    Observable<ResultData<List<TouTiaoInfo>>> getTouTiaoList(@Query("city_ids") String city_ids,
                                                             @Query("per_page") int per_page,
                                                             @Query("page") int page);

    /**
     * Takes no parameters and returns the whole handbook list in one ResultData, without paging.
     */
    @GET("api/handbook/list")
    Observable<ResultData<List<TuDiHandBook>>> getTuDiHandBook();

    //获取短信验证码
    @GET("api/sign/code")
    Observable<SignCodeInfo> getSignCodeInfo(@Query("mobile") String mobile);

    //登录接口
    @FormUrlEncoded
    @POST("api/sign/login")
    Observable<SignLoginInfo> getSignLoginInfo(@Field("mobile") String mobile,
                                               @Field("password") String password);

    //注册接口
    @FormUrlEncoded
    @POST("api/sign/register")
    Observable<SignRegisterInfo> getSignRegisterInfo(@Field("mobile") String mobile,
                                                     @Field("code") String code,
                                                     @Field("password") String password);

    /**
     * Same path and form as getSignRegisterInfo. The reply comes back as a String instead of a
     * SignRegisterInfo.
     */
    @FormUrlEncoded
    @POST("api/sign/register")
    Observable<String> getSignRegisterInfo2(@Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("password") String password);

    //文章详情接口
    @GET("api/index/detail")
    Observable<ResultData<ArticleDetail>> getArticleDetail(@Query("id") long id);

    //注意城市id是用,隔开
    @GET("api/recommend/list")
    Observable<ResultData<List<RecommendInfo>>> getRecommendList(@Query("city_ids") String city_ids,
                                                                 @Query("per_page") int per_page,
                                                                 @Query("page") int page);

    // 修改密码接口
    @FormUrlEncoded
    @POST("api/sign/reset-password")
    Observable<modifPswInfo> modifyPsw(@Field("code") String code,
                                       @Field("mobile") String mobile,
                                       @Field("password") String password);

    //获取fullview列表
    @GET("api/fullview/list")
    Observable<ResultData<List<FullViewInfo>>> getFullViewList();

    //获取城市公告列表
    @GET("api/auction/sub-city")
    Observable<List<GongGaoInfo>> getGongGaoList(@Query("city_id") long city_id);

    //城市获取ID接口
    @GET("/api/index/getcityid")
    Observable<CityChoiceInfo> getCityId(@Query("city") String city);

    //分析列表
    @GET("api/analysis/list")
    Observable<ResultData<List<ReportAreaInfo>>> getReportAreaList(@Query("per_page") int per_page,
                                                                   @Query("page") int page);

    //分析详情
    @GET("api/analysis/detail")
    Observable<ReportAreaDetailInfo> getReportAreaDetailInfo(@Query("id") long id);

    //获取收藏
    @GET("api/sign/my-favorite")
    Observable<ResultData<List<WoDeCollectionInfo>>> WodeCollection(@Query("token") String token);

    //专家说
    @GET("api/shanghai/list")
    Observable<ResultData<List<ShangHaiInfo>>> getShangHaiList(@Query("page") int page,
                                                               @Query("per_page") int per_page);


    /**
     * The Java parameter is named pager but is sent as the page query key. The declared order is
     * id, page, per_page, while getShangHaiList takes page before per_page. The wire order is
     * fixed by the annotations, so callers must match each method's own positional order.
     */
    @GET("api/shanghai/show2")
    Observable<ResultData<List<ShangHaiShow>>> getshanghaiShow(@Query("id") int id,
                                                               @Query("page") int pager,
                                                               @Query("per_page") int per_page);

    /**
     * Takes no parameters, and the reply is parsed straight into Guide with no ResultData wrapper.
     */
    @GET("api/index/guide5gu")
    Observable<Guide> guide();

    //获取收藏状态的接口
    //收藏
    @FormUrlEncoded
    @POST("api/sign/favorite")
    Observable<CollectinInfo> getCollectionState(@Field("token") String token,
                                                 @Field("url") long url,
                                                 @Field("type") String type);

    //取消收藏
    @FormUrlEncoded
    @POST("api/sign/cancel-favorite")
    Observable<CollectinCancelInfo> getCollectionState2(@Field("token") String token,
                                                        @Field("type") String type,
                                                        @Field("url") long url);

    //保存个人信息
    @FormUrlEncoded
    @POST("api/sign/update")
    Observable<SaveUserInfo> saveUserInfo(@Field("token") String token,
                                          @Field("nick_name") String nick_name,
                                          @Field("company1") String company1,
                                          @Field("company2") String company2,
                                          @Field("job") String job,
                                          @Field("email") String email);

    // 查询附件是否购买过
    @GET("api/analysis/downloaded")
    Observable<ResultData2> isBuyFuJian(@Query("token") String token,
                                        @Query("doc_id") long doc_id,
                                        @Query("attach_id") long attach_id);

    /**
     * Posts the same form fields to the same path as the ResultData-typed buyReport below, but
     * keeps the reply as a raw String. The caller must parse it itself, and this needs a
     * String-capable converter. buyReport is also overloaded by the GET api/doc/buy call, and Java
     * tells the two apart by parameter types: (long, long, String) here and (String, String, long)
     * there.
     */
    @FormUrlEncoded
    @POST("api/analysis/buy-attachments")
    Observable<String> buyReport2(@Field("analysis_id") long analysis_id,
                                  @Field("attached_id") long attached_id,
                                  @Field("token") String token);

    /**
     * Same request as buyReport2. Here the reply is converted into ResultData holding a list of
     * Attache, so a body that does not match that shape fails in the converter and reaches the
     * subscriber's onError.
     */
    @FormUrlEncoded
    @POST("api/analysis/buy-attachments")
    Observable<ResultData<List<Attache>>> buyReport(@Field("analysis_id") long analysis_id,
                                                    @Field("attached_id") long attached_id,
                                                    @Field("token") String token);

    /**
     * Sends token, name and content as URL-encoded form fields; a null value is omitted from the
     * body. The reply is an ApiResult holding a String payload.
     */
    @FormUrlEncoded
    @POST("api/analysis/create")
    Observable<ApiResult<String>> analysisCreate(
            @Field("token") String token,
            @Field("name") String name,
            @Field("content") String content
    );

    /**
     * The Java parameter analysis_id is sent as the multipart part named document_id. token and
     * that id are RequestBody parts, and a null one is skipped. The unnamed file part must be a
     * MultipartBody.Part built with its own form name and filename.
     */
    @Multipart
    @POST("api/analysis/upload")
    Observable<ApiResult<String>> analysisUpload(
            @Part("token") RequestBody token,
            @Part("document_id") RequestBody analysis_id,
            @Part MultipartBody.Part file
    );

    // 检查报告是否购买过
    @GET("api/doc/is-purchased")
    Observable<ResultData2> isBuyReport(@Query("token") String token,
                                        @Query("type") String type,
                                        @Query("id") long id);

    // 购买鉴权
    @GET("api/doc/buy")
    Observable<ResultData2> buyReport(@Query("token") String token,
                                      @Query("type") String type,
                                      @Query("id") long id);

    // 提交买地信息
    @GET("api/acquisition/buy")
    Observable<BuyLandResult> buyLand(@Query("contact") String contact,
                                      @Query("mobile") String mobile,
                                      @Query("wechat") String wechat,
                                      @Query("company1") String company1,
                                      @Query("company2") String company2,
                                      @Query("area") String area,
                                      @Query("size") String size,
                                      @Query("usage") String usage,
                                      @Query("year") String year,
                                      @Query("token") String token);

    // 分析附件列表
    @GET("api/analysis/attachments")
    Observable<List<FuJianInfo>> getFuJianInfoList(@Query("id") long id);

    //检查是否收藏
    @GET("api/sign/is-favorited")
    Observable<ResultData2> isFavorited(@Query("token") String token,
                                        @Query("type") String type,
                                        @Query("id") long id);

    //获取搜索关键字列表
    @GET("api/article/keys")
    Observable<ResultData<List<String>>> getSearchKeyList();

    //获取搜索数据的接口
    @GET("api/sign/search")
    Observable<ResultData<List<SearchOkinfo>>> getSearchOkList(@Query("keyword") String keyword,
                                                               @Query("per_page") int per_page,
                                                               @Query("page") int page);

    // 获取积分记录
    @GET("api/sign/point-history")
    Observable<ResultData<List<JifenRecord>>> jifenRecord(@Query("token") String token);

    //    版本更新
    @GET("api/index/version")
    Observable<ResultData2<versionInfo>> updateVersion();

    //    获取积分规则
    @GET("api/sign/point-setting")
    Observable<JiFenRuleInfo> getJ();

    //    签到
    @FormUrlEncoded
    @POST("api/sign/sign")
    Observable<ResultData<String>> JiFenSign(@Field("token") String token);

    //    获取公告消息
    @GET("api/notify/list2")
    Observable<ResultData<List<NoticeInfo>>> getNoticeInfoList(@Query("token") String token,
                                                               @Query("type") long type,
                                                               @Query("per_page") long per_page,
                                                               @Query("page") long page);

    //    市场，大卖，拍卖购买记录
    @GET("api/doc/list")
    Observable<ResultData<List<BagrainReportInfo>>> getCityBargainReportList(@Query("type") String type,
                                                                             @Query("per_page") long per_page,
                                                                             @Query("page") long page);
//上传反馈内容和图片
@Multipart
@POST("api/sign/feedback")
Observable<String> uploadFeedbackFile(
        @Part("token") RequestBody token,
        @Part("context") RequestBody context,
        @Part MultipartBody.Part file
);

    //    上传头像
    @Multipart
    @POST("api/sign/upload")
    Observable<HeadImageInfo> uploadHeadInfo(
            @Part("token") RequestBody token,
            @Part MultipartBody.Part file
    );

    //    取我的详细信息
    @GET("api/sign/detail")
    Observable<ResultData2<UserDetail<User>>> getUserDetail(@Query("token") String token);

    //下载记录的删除
    @GET("api/sign/delete-download")
    Observable<ResultData2> deleteDownload(@Query("token") String token,
                                           @Query("id") long id,
                                           @Query("ext_id") long ext_id,
                                           @Query("type") String type);


    //    取我的详细信息
    @GET("api/sign/detail")
    Observable<ResultData2<String>> getUserDetail2(@Query("token") String token);

    //发布记录删除
    @GET("api/sign/delete-publish")
    Observable<ResultData2> deletePublish(@Query("token") String token,
                                     @Query("type") String type,
                                     @Query("id") long id);

}
