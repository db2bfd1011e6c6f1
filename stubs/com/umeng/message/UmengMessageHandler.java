package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK (com.umeng.message): the handler that the push client hands each
 * arriving message to, on the main thread (this project's own small replacement; the real library
 * is not served by any registry). The app extends it; this base has no notification bar behind it
 * and does nothing with a message.
 */
public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
