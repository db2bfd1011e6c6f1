package com.renvoria.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Builds an intent that opens a local file in another app, typed by the file extension
 * (an APK opens the installer).
 */
public class OpenFile {

    /**
     * Authority of the app's FileProvider (declared in the manifest).
     */
    private static final String AUTHORITY = "com.renvoria.android.fileprovider";

    /**
     * ACTION_VIEW intent for the file, in a new task. From Android 7.0 the file is shared
     * through the FileProvider with read permission; a file outside the provider's paths falls
     * back to a file:// URI.
     */
    public static Intent openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, AUTHORITY, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMIMEType(file));
        return intent;
    }

    /**
     * MIME type for the file's extension (case ignored); an unknown or missing extension gives
     * the wildcard type that matches any viewer.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        String end = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_MAP) {
            if (pair[0].equals(end)) {
                return pair[1];
            }
        }
        return "*/*";
    }

    private static final String[][] MIME_MAP = {
            {"apk", "application/vnd.android.package-archive"},
            {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"txt", "text/plain"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"xml", "text/xml"},
            {"jpg", "image/jpeg"},
            {"jpeg", "image/jpeg"},
            {"png", "image/png"},
            {"gif", "image/gif"},
            {"bmp", "image/bmp"},
            {"mp3", "audio/mpeg"},
            {"wav", "audio/x-wav"},
            {"mp4", "video/mp4"},
            {"3gp", "video/3gpp"},
            {"zip", "application/zip"},
            {"rar", "application/x-rar-compressed"},
    };
}
