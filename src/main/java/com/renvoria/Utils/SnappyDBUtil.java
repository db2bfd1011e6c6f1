package com.renvoria.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * The app's key-value store. Values live in one SharedPreferences file named "snappydb";
 * objects are stored as fastjson JSON text. Reads of an absent key give null, except
 * getDbInteger, which gives 0. A null Context gives a store that keeps nothing.
 */
public class SnappyDBUtil {

    private static final String NAME = "snappydb";

    private final SharedPreferences preferences;

    public SnappyDBUtil(Context context) {
        preferences = context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent or holds no text.
     */
    public String getDbString(String key) {
        if (preferences == null) {
            return null;
        }
        try {
            return preferences.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (preferences == null) {
            return;
        }
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Stores the object as JSON text. A null object removes the key.
     */
    public void putObject(String key, Object value) {
        putString(key, value == null ? null : JSON.toJSONString(value));
    }

    /**
     * Returns null when the key is absent or its text is not JSON for the class.
     */
    public <T> T getDbObject(String key, Class<T> clazz) {
        String text = getDbString(key);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns 0 when the key is absent, so counts can be added without a null check.
     */
    public Integer getDbInteger(String key) {
        if (preferences == null) {
            return 0;
        }
        try {
            return preferences.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void putInteger(String key, int value) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putInt(key, value).apply();
    }
}
