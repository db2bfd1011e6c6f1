/*
 * Declares the Retrofit endpoints for posting land sale and purchase listings, attaching a file to
 * a sale, and looking up provinces, cities and areas. Each call yields an RxJava 1 Observable
 * wrapping ApiResult. The region lookups form a cascade: a province id selects cities, and a city
 * id selects areas.
 */
package com.renvoria.HttpServices;

import com.renvoria.entity.ApiResult;
import com.renvoria.entity.AreaVo;
import com.renvoria.entity.CityVo;
import com.renvoria.entity.ProvinceVo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 上传.卖地，买地的
 */
public interface BuySaleService {

    /**
     * Each map entry becomes one URL-encoded form field. Retrofit throws IllegalArgumentException
     * for a null map, key or value when it builds the request, so callers must drop empty entries
     * first.
     */
    @FormUrlEncoded
    @POST("api/acquisition/sale")
    Observable<ApiResult<String>> sale(
            @FieldMap Map<String, String> params
    );

    @GET("api/index/province")
    Observable<ApiResult<List<ProvinceVo>>> getProvince();

    /**
     * Both cascade lookups take their id as a String query parameter, and a null id is left out of
     * the URL.
     */
    @GET("api/index/province-city")
    Observable<ApiResult<List<CityVo>>> getCity(@Query("province_id") String province_id);

    @GET("api/index/city-area")
    Observable<ApiResult<List<AreaVo>>> getArea(@Query("city_id") String city_id);

    /**
     * A null argument is left out of the body. ZhuYeHttpService.buyLand calls the same path by GET
     * with query parameters.
     */
    @FormUrlEncoded
    @POST("api/acquisition/buy")
    Observable<ApiResult<String>> buy(
            @Field("contact") String contact,
            @Field("mobile") String mobile,
            @Field("wechat") String wechat,
            @Field("company1") String company1,
            @Field("company2") String company2,
            @Field("area") String area,
            @Field("size") String size,
            @Field("usage") String usage,
            @Field("year") String year,
            @Field("token") String token
    );

    /**
     * The named parts token and sale_id are plain RequestBody values, and a null one is skipped.
     * The unnamed file part must be a MultipartBody.Part that already carries its own form name
     * and filename.
     */
    @Multipart
    @POST("api/acquisition/upload")
    Observable<ApiResult<String>> upload(
            @Part("token") RequestBody token,
            @Part("sale_id") RequestBody sale_id,
            @Part MultipartBody.Part file
    );

}
