/*
 * Turns an error from an Rx stream into a toast after printing its stack trace. The two app
 * exception types show their own message, an IOException shows a fixed network text, and anything
 * else shows a fixed busy text.
 */
package com.renvoria.Utils.Http;

import android.content.Context;

import com.renvoria.Utils.ToastUtils;
import com.renvoria.exception.BaseException;
import com.renvoria.exception.UndefinedException;

import java.io.IOException;

import rx.functions.Action1;

/**
 * Api 错误异常处理class
 */

public class ApiErrorDealAction1 implements Action1<Throwable>{
    protected Context context;
    public ApiErrorDealAction1(Context context){
        this.context=context;
    }

    @Override
    public void call(Throwable throwable) {
       throwable.printStackTrace();
        // The checks run in this order, so the first matching type picks the text.
        if (throwable instanceof BaseException) {
            ToastUtils.showToast(context,throwable.getMessage());
        } else if (throwable instanceof UndefinedException) {
            ToastUtils.showToast(context,throwable.getMessage());
        } else if (throwable instanceof IOException){
        ToastUtils.showToast(context,"网络异常");
        } else {
        ToastUtils.showToast(context,"系统繁忙");
        }
    }
}
