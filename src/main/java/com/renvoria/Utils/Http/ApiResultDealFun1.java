/*
 * Unwraps an ApiResult into an Observable of its data, or throws when the result is null or not
 * marked successful, so a flatMap stage passes failures on as errors.
 */
package com.renvoria.Utils.Http;

import com.renvoria.entity.ApiResult;
import com.renvoria.exception.BaseException;
import com.renvoria.exception.UndefinedException;

import rx.Observable;
import rx.functions.Func1;

/**
 * ApiResult结果解析类
 */

public class ApiResultDealFun1<T> implements Func1<ApiResult<T>,Observable<T>>{
    @Override
    public Observable<T> call(ApiResult<T> tApiResult) {
        if (tApiResult == null) {
            throw new UndefinedException("数据异常");
        }
        if (tApiResult.getStatus() == null) {
            tApiResult.setStatus(0);
        }
        if (tApiResult.getStatusCode() == null) {
            tApiResult.setStatusCode(0);
        }
        // Either flag equal to 1 counts as success, and null flags were set to 0 above. So status
        // null with statusCode 1 passes, while both 0 throws with the server message.
        if (tApiResult.getStatus() != 1 && tApiResult.getStatusCode() != 1) {
            throw new BaseException(tApiResult.getMessage());
        }
        return Observable.just(tApiResult.getData());
    }

}
