/*
 * Declares one Retrofit GET call that fetches the details of an order by its numeric id.
 */
package com.renvoria.HttpServices;

import com.renvoria.entity.OrderDetails;
import com.renvoria.entity.ResultData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpServices {
    /**
     * orderId is a primitive int, so it is always appended as a query parameter.
     */
    @GET("order/getDetail.do?")
    Observable<ResultData<List<OrderDetails>>> getOrderDetails(
            @Query("orderId") int orderId);
}
