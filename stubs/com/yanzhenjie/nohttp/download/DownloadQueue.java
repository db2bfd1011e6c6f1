/*
 * Runs each added download as a task on a pool of daemon threads that end when idle, streams the
 * URL into a partial file and renames it to the target name on success, and posts every listener
 * call through a Handler on the main looper. Tasks added before start() are held in a list and
 * submitted together when it is first called; later calls to start() do nothing. No code here
 * calls onCancel, and this queue offers no way to cancel a download.
 */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): runs downloads on background threads (this
 * project's own small replacement; the real library is not served by any registry).
 * <p>
 * Each download fetches its URL with HttpURLConnection into "fileName.nohttp" in its folder and
 * renames it to fileName when complete. The listener is called on the main thread: onStart,
 * onProgress (whenever the percentage changes, and 100 at the end), then onFinish(path) or
 * onDownloadError (also for a request without a URL). Downloads added before start() wait for
 * it; later ones run at once.
 */
public class DownloadQueue {

    private static final String PART_SUFFIX = ".nohttp";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;
    private static final long UNKNOWN_SIZE_PROGRESS_MS = 200;

    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean started;

    /**
     * @param threadPoolSize how many downloads run at the same time
     */
    public DownloadQueue(int threadPoolSize) {
        int size = Math.max(1, threadPoolSize);
        executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "NoHttp-download");
                thread.setDaemon(true);
                return thread;
            }
        });
        // Idle threads end, so a queue made for one download does not keep a thread forever.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * @param what     passed back to every listener call, to tell downloads apart
     */
    public synchronized void add(int what, DownloadRequest request, DownloadListener listener) {
        Runnable task = new Download(what, request, listener);
        if (started) {
            executor.execute(task);
        } else {
            waiting.add(task);
        }
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (Runnable task : waiting) {
            executor.execute(task);
        }
        waiting.clear();
    }

    /**
     * One download; runs on a queue thread and reports through the main-thread handler.
     */
    private final class Download implements Runnable {
        private final int what;
        private final DownloadRequest request;
        private final DownloadListener listener;

        Download(int what, DownloadRequest request, DownloadListener listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                if (request.url == null || request.url.isEmpty()) {
                    throw new IOException("no url to download");
                }
                File folder = new File(request.folder);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot create folder " + folder);
                }
                File target = new File(folder, request.fileName);
                File part = new File(folder, request.fileName + PART_SUFFIX);
                if (request.deleteOld) {
                    delete(target);
                    delete(part);
                }
                if (target.exists()) {
                    // Kept from an earlier download.
                    long size = target.length();
                    postStart(false, 0, new Headers(Collections.<String, List<String>>emptyMap()),
                            size);
                    postProgress(100, size, 0);
                    postFinish(target.getAbsolutePath());
                    return;
                }

                long rangeSize = request.isRange && part.exists() ? part.length() : 0;
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
                if (rangeSize > 0) {
                    connection.setRequestProperty("Range", "bytes=" + rangeSize + "-");
                }
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + request.url);
                }
                boolean isResume = rangeSize > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                if (!isResume) {
                    rangeSize = 0;
                }
                long length = connection.getContentLengthLong();
                long allCount = length >= 0 ? length + rangeSize : 0;
                postStart(isResume, rangeSize, new Headers(connection.getHeaderFields()), allCount);

                long startTime = System.currentTimeMillis();
                long lastReportTime = startTime;
                int lastProgress = -1;
                long fileCount = rangeSize;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part, isResume);
                try {
                    byte[] buffer = new byte[8 * 1024];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        fileCount += count;
                        long now = System.currentTimeMillis();
                        int progress = allCount > 0 ? (int) (fileCount * 100 / allCount) : 0;
                        boolean report = allCount > 0 ? progress != lastProgress
                                : now - lastReportTime >= UNKNOWN_SIZE_PROGRESS_MS;
                        if (report && progress < 100) {
                            lastProgress = progress;
                            lastReportTime = now;
                            postProgress(progress, fileCount,
                                    speed(fileCount - rangeSize, now - startTime));
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                delete(target);
                if (!part.renameTo(target)) {
                    throw new IOException("cannot rename " + part + " to " + target);
                }
                postProgress(100, fileCount,
                        speed(fileCount - rangeSize, System.currentTimeMillis() - startTime));
                postFinish(target.getAbsolutePath());
            } catch (final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadError(what, e);
                    }
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private long speed(long bytes, long millis) {
            return bytes * 1000 / Math.max(1, millis);
        }

        private void delete(File file) throws IOException {
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }

        private void postStart(final boolean isResume, final long rangeSize, final Headers headers,
                               final long allCount) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, isResume, rangeSize, headers, allCount);
                }
            });
        }

        private void postProgress(final int progress, final long fileCount, final long speed) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(what, progress, fileCount, speed);
                }
            });
        }

        private void postFinish(final String path) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, path);
                }
            });
        }
    }
}
