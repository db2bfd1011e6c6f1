/*
 * Picks an index header from the first character of text: a Latin letter is returned upper-cased,
 * so beijing gives B; 1 gives 热门 (popular), and empty text, 0 or any other character gives 定位
 * (locate).
 */
package com.renvoria.Utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String text) {
        String letter = "定位";
        if (TextUtils.isEmpty(text)) {
            return letter;
        }
        String c = text.substring(0, 1);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if (p.matcher(c).matches()) {
            letter = c.toUpperCase();
        } else if ("0".equals(c)) {
            letter = "定位";
        } else if ("1".equals(c)) {
            letter = "热门";
        }
        return letter;
    }
}
