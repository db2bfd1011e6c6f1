/*
 * Requests the points rules from ZhuYeHttpService.getJ, doing the network work on an IO thread and
 * delivering the result on the main thread to one listener held in a static field. Set the
 * listener before calling getJiFen, or the result is dropped; a failure only shows a toast saying
 * the network is unavailable.
 */
package com.renvoria.Utils;

import android.content.Context;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.entity.JiFenRuleInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetJiFenUtil {
    /**
     * Static although set through an instance method, so all instances share one listener and the
     * last one set receives every result.
     */
    private static OnSuccessListener listener;

    public static void getJiFen(final Context context) {
        HttpMethod httpMethod = HttpMethod.getInstance(context);
        httpMethod.getServices(ZhuYeHttpService.class).getJ()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<JiFenRuleInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(JiFenRuleInfo jiFenRuleInfos) {
                        if (listener != null) {
                            listener.onSuccess(jiFenRuleInfos);
                        }
                    }
                });
    }

    public void setListener(OnSuccessListener listener) {
        this.listener = listener;
    }

    public interface OnSuccessListener {
        void onSuccess(JiFenRuleInfo jiFenRuleInfos);
    }
}
