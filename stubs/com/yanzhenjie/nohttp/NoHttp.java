package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadRequest;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): makes file download requests, which a
 * DownloadQueue runs (this project's own small replacement; the real library is not served by
 * any registry).
 */
public final class NoHttp {

    private NoHttp() {
    }

    /**
     * Downloads need no setup in this stand-in, so this only checks its argument.
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
    }

    /**
     * @param url       the file to fetch (http or https)
     * @param folder    the directory to save into (created when missing)
     * @param fileName  the name of the saved file
     * @param isRange   resume an interrupted download of the same file with an HTTP Range request
     * @param deleteOld delete an existing file of that name first; when false an existing file
     *                  counts as already downloaded
     */
    public static DownloadRequest createDownloadRequest(String url, String folder, String fileName,
                                                        boolean isRange, boolean deleteOld) {
        return new DownloadRequest(url, folder, fileName, isRange, deleteOld);
    }
}
