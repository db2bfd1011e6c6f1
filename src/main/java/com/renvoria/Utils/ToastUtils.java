package com.renvoria.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts. Safe to call from any thread (the toast is posted to the main thread) and with a
 * null Context (then nothing is shown).
 */
public class ToastUtils {

    public static void showToast(Context context, final String message) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        final Context toastContext = applicationContext != null ? applicationContext : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
