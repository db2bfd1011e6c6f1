/*
 * Subscriber base that ignores completion, so subclasses supply only onNext and onError.
 */
package com.renvoria.Utils.Http;

import rx.Subscriber;

/**
 * Subscriber订阅者
 */

public abstract class MySubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }


    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);

}
