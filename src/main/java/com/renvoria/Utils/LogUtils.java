/*
 * Thin wrappers over the Logger library; the tagged variants first call Logger.init with the tag,
 * which sets the tag Logger uses for that call and for later calls.
 */
package com.renvoria.Utils;

import com.orhanobut.logger.Logger;

public class LogUtils {
    public static void i(String value) {
        Logger
                .i(value);
    }

    public static void e(String value, Throwable e) {
        Logger
                .e(e, value);
    }

    public static void w(String value, Throwable tr) {
        // Formats the throwable with %s, so only its toString appears, not the stack trace that e
        // prints.
        Logger.w("%s: %s", value, tr);
    }

    public static void json(String json) {
        Logger.json(json);
    }

    public static void i(String TAG, String value) {
        Logger
                .init(TAG);
        Logger
                .i(value);
    }

    public static void e(String TAG, String value, Throwable e) {
        Logger.init(TAG);
        Logger.e(e, value);
    }

    public static void w(String TAG, String value, Throwable tr) {
        Logger.init(TAG);
        Logger.w("%s: %s", value, tr);
    }

    public static void json(String TAG, String json) {
        Logger
                .init(TAG);
        Logger
                .json(json);
    }
}
