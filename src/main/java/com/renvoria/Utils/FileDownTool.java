/*
 * Fetches a file from a URL into external storage in one of two ways. The blocking downloadFile
 * copies the response through HttpURLConnection into a folder named file under the external
 * storage root, under the name FileUtil.getFileName gives, and returns the File or null; it must
 * run off the main thread, since Android rejects network I/O there. The listener variant hands the
 * job to a NoHttp download queue and reports through the DownloadListener instead.
 */
package com.renvoria.Utils;

import android.content.Context;
import android.os.Environment;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownTool {
    /**
     * Shared by every caller: set to the target path of the latest blocking download before the
     * transfer starts, so it is set even when that download then fails.
     */
    public static File file;

    public static File downloadFile(Context context, String url) {
        String path = "file";
        String fileName = FileUtil.getFileName(url);
        int count;
        InputStream is = null;
        OutputStream fout = null;
        // Cleared when the target already exists, so that file is returned unchanged, although the
        // connection has already been opened.
        boolean isFinished = true;
        boolean isFailed = false;
        try {
            URL fileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            path = Environment.getExternalStorageDirectory() + "";
            String filePath = path + "/" + "file" + "/" + fileName;
            file = new File(filePath);
            is = conn.getInputStream();
            if (file.exists()) {
                System.out.println("exits");
                isFinished = false;
            } else {
                String dirPath = path + "/" + "file";
                File dir = new File(dirPath);
                dir.mkdir();
                file.createNewFile();
            }

            if (isFinished) {
                fout = new FileOutputStream(file);
                // Copies in 4 KiB chunks, writing only the count read each time; a final read of
                // 1000 bytes writes 1000, and -1 ends the loop.
                byte[] buf = new byte[4 * 1024];
                while ((count = is.read(buf)) != -1) {
                    fout.write(buf, 0, count);
                }
                fout.flush();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            isFailed = true;
        } catch (IOException e) {
            e.printStackTrace();
            isFailed = true;
        } finally {
            // Returning from finally makes file the result when the download got through. After a
            // caught exception a file written in part is removed and the result is null, and a
            // failing close also falls through to null.
            try {
                if (fout != null) {
                    fout.close();
                }
                if (is != null) {
                    is.close();
                }
                if (isFailed) {
                    if (fout != null) {
                        file.delete();
                    }
                    return null;
                }
                System.out.println("success");
                return file;
            } catch (IOException e) {
                System.out.println("fail");
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void downloadFile(Context context, String url, DownloadListener downloadListener) {
        NoHttp.initialize(context);
        String fileName = FileUtil.getFileName(url);
        String path = "" + Environment.getExternalStorageDirectory();
        // Each call gets its own folder from the current time in milliseconds plus file1, e.g.
        // root/12345file1 at time 12345, and its own single-thread queue.
        String filePath = path + "/" + System.currentTimeMillis() + "file1";
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, filePath, fileName, false, false);
        DownloadQueue downloadQueue = new DownloadQueue(1);
        // what标识，用于区分不同的下载
        downloadQueue.add(0, downloadRequest, downloadListener);
        downloadQueue.start();
    }
}
