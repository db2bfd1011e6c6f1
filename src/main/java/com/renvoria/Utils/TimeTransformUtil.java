/*
 * Formats a timestamp in seconds as minute-precision text in the device's default time zone;
 * seconds are dropped, so 90 and 119 format alike.
 */
package com.renvoria.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTransformUtil {

    /**
     * 通用格式化时间
     *
     * @param time 秒级时间戳
     * @return 格式化后的时间
     */
    public static String format(long time) {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date date = new Date(time * 1000);// 这里的时间戳一定要转化为毫秒 *1000
        return df.format(date);
    }
}
