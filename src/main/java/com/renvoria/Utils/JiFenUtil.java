/*
 * Maps a points-type key to its Chinese label, such as daily_sign_points to 每日签到 (daily check-in).
 */
package com.renvoria.Utils;

public class JiFenUtil {
    public static String JiFenType(String type) {
        String JiFenType = "";
        // A null type throws NullPointerException here, since equals is called on it; an unknown
        // key falls through to 类型不存在, meaning the type does not exist.
        if (type.equals("register_points")) {
            JiFenType = "注册";
        } else if (type.equals("buy_land_points")) {
            JiFenType = "买地";
        } else if (type.equals("sale_land_points")) {
            JiFenType = "卖地";
        } else if (type.equals("upload_report_points")) {
            JiFenType = "上传分析报告";
        } else if (type.equals("daily_sign_points")) {
            JiFenType = "每日签到";
        } else if (type.equals("download_points")) {
            JiFenType = "下载";
        } else if (type.equals("redline_points")) {
            JiFenType = "红线";
        } else if (type.equals("next_report_points")) {
            JiFenType = "预告";
        } else if (type.equals("week_report_points")) {
            JiFenType = "周报";
        } else {
            JiFenType = "类型不存在";
        }
        return JiFenType;
    }
}
