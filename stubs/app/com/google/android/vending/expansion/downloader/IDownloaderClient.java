package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the APK expansion downloader library (not served): what a download client is told.
 * States of 15 and above are failures.
 */
public interface IDownloaderClient {
    int STATE_COMPLETED = 5;
    int STATE_FAILED_UNLICENSED = 15;

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
