// Small stand-in for the PRDownloader library: the listener the app sets on a download request.
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
