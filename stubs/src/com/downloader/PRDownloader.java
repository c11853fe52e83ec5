// Small stand-in for the PRDownloader library: downloads a URL into dirPath/fileName on one background thread.
package com.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PRDownloader {

    static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "PRDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        // Nothing to set up: the stand-in needs no context and keeps no database.
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        // The config only carries the database setting, which the stand-in ignores.
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
