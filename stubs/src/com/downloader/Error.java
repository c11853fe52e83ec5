// Small stand-in for the PRDownloader library: handed to onError when a download fails; the app reads nothing from it.
package com.downloader;

public class Error {
}
