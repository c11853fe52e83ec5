// Small stand-in for the PRDownloader library's settings; the stand-in keeps no database, so the database setting is accepted and ignored.
package com.downloader;

public class PRDownloaderConfig {

    private PRDownloaderConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            // No database here: downloads are not resumed between runs.
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
