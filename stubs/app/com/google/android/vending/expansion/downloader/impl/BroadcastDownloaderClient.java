/*
 * A status broadcast with a progress extra becomes onDownloadProgress; any other becomes
 * onDownloadStateChanged, with state 0 when absent. Call register before unregister.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

/**
 * Stand-in for the APK expansion downloader library (not served): turns the status broadcasts of
 * DownloaderService into client calls while registered.
 */
public abstract class BroadcastDownloaderClient implements IDownloaderClient {
    static final String ACTION_STATUS = "com.google.android.vending.expansion.downloader.STATUS";
    static final String EXTRA_STATE = "state";
    static final String EXTRA_PROGRESS = "progress";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(EXTRA_PROGRESS)) {
                onDownloadProgress((DownloadProgressInfo) intent.getSerializableExtra(EXTRA_PROGRESS));
            } else {
                onDownloadStateChanged(intent.getIntExtra(EXTRA_STATE, 0));
            }
        }
    };

    public void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_STATUS));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }
}
