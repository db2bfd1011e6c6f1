package com.yanzhenjie.nohttp.download;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): what to download and where to save it (this
 * project's own small replacement; the real library is not served by any registry). Made by
 * NoHttp.createDownloadRequest.
 */
public class DownloadRequest {

    final String url;
    final String folder;
    final String fileName;
    final boolean isRange;
    final boolean deleteOld;

    public DownloadRequest(String url, String folder, String fileName, boolean isRange,
                           boolean deleteOld) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.deleteOld = deleteOld;
    }
}
