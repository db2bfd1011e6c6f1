package com.renvoria.Utils;

import android.content.Context;
import android.os.Environment;

import com.renvoria.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File name helpers, a scan of external storage for documents, and a px to dip conversion.
 */
public class FileUtil {

    /**
     * How many directory levels below the external storage root the scan enters.
     */
    private static final int MAX_SCAN_DEPTH = 6;

    /**
     * Last path segment of a URL or path, without query or fragment; for example
     * "http://host/a/b.pdf?x=1" gives "b.pdf". A null URL gives "".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = stripQuery(url);
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * Extension of the last path segment without the dot; for example "app.apk" gives "apk".
     * No extension or a null name gives "".
     */
    public static String getLastName(String name) {
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }

    private static String stripQuery(String url) {
        String path = url;
        int hash = path.indexOf('#');
        if (hash >= 0) {
            path = path.substring(0, hash);
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path;
    }

    /**
     * Files on external storage whose names end with one of the extensions (with or without the
     * leading dot, case ignored). Runs on the calling thread. Hidden files and directories are
     * skipped, and the walk stops MAX_SCAN_DEPTH levels down. Unreadable storage gives an empty
     * list.
     */
    public static List<FileBean> getSpecificTypeOfFile(Context context, String[] extensions) {
        List<FileBean> result = new ArrayList<FileBean>();
        if (extensions == null || extensions.length == 0) {
            return result;
        }
        List<String> endings = new ArrayList<String>();
        for (String extension : extensions) {
            if (extension == null || extension.isEmpty()) {
                continue;
            }
            String lower = extension.toLowerCase(Locale.ROOT);
            endings.add(lower.startsWith(".") ? lower : "." + lower);
        }
        scan(Environment.getExternalStorageDirectory(), endings, result, 0);
        return result;
    }

    private static void scan(File dir, List<String> endings, List<FileBean> result, int depth) {
        if (dir == null || depth > MAX_SCAN_DEPTH) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, endings, result, depth + 1);
            } else {
                String lower = name.toLowerCase(Locale.ROOT);
                for (String ending : endings) {
                    if (lower.endsWith(ending)) {
                        result.add(new FileBean(name, child.getAbsolutePath()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Converts pixels to density-independent pixels, rounded to the nearest int.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
