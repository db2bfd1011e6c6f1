package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): receives the events of one download, on the main
 * thread (this project's own small replacement; the real library is not served by any registry).
 * A download reports onStart, then onProgress as it goes, then onFinish or onDownloadError.
 */
public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * @param isResume  true when an earlier partial download is continued
     * @param rangeSize bytes already on disk from that earlier download
     * @param allCount  total size in bytes, or 0 when the server does not say
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * @param progress  percent done (0-100), or 0 while the total size is unknown
     * @param fileCount bytes on disk so far
     * @param speed     bytes per second since the start
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
