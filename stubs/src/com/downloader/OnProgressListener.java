// Small stand-in for the PRDownloader library: the listener the app sets on a download request.
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
