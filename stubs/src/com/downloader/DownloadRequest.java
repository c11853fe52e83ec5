// Small stand-in for the PRDownloader library: one download, run on PRDownloader's thread, its listeners called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads the URL into dirPath/fileName on PRDownloader's single thread and posts the start
 * listener, each chunk's progress and the outcome to the main looper. Unlike the library, it keeps
 * no partial state, so a download cannot be paused, resumed or cancelled.
 */
public class DownloadRequest {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        // Nothing here pauses a download, so this listener is never called.
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        // Nothing here cancels a download, so this listener is never called.
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (onStartOrResumeListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onStartOrResumeListener.onStartOrResume();
                }
            });
        }
        PRDownloader.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try {
                    download(handler);
                    done = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    done = false;
                }
                final boolean complete = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (complete) {
                            listener.onDownloadComplete();
                        } else {
                            // Every failure gives the same empty Error, a non-2xx status included,
                            // whereas the library's Error tells a server error from a connection
                            // error.
                            listener.onError(new Error());
                        }
                    }
                });
            }
        });
        // Ids here count up from 1 with each start call, unlike the library, which derives the id
        // from url, dirPath and fileName.
        return nextId.getAndIncrement();
    }

    private void download(Handler handler) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long totalBytes = connection.getContentLengthLong();
            File dir = new File(dirPath);
            dir.mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                byte[] buffer = new byte[8192];
                long currentBytes = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    if (onProgressListener != null) {
                        final Progress progress = new Progress(currentBytes, totalBytes);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onProgressListener.onProgress(progress);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
