package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.IDownloaderClient;

/**
 * Stand-in for the APK expansion downloader library (not served). The real service downloads the
 * expansion files only after a Google Play licence check names them. This one has no record of
 * downloaded files, so a check is always required, and its licence server always refuses: the
 * registered clients get STATE_FAILED_UNLICENSED.
 */
public class DownloaderService {
    public static final int LVL_CHECK_REQUIRED = 1;

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
                                                     byte[] salt, String publicKey)
            throws PackageManager.NameNotFoundException {
        Log.w(DownloaderService.class.getSimpleName(), "licence check refused: the application is not licensed");
        context.sendBroadcast(new Intent(BroadcastDownloaderClient.ACTION_STATUS)
                .setPackage(context.getPackageName())
                .putExtra(BroadcastDownloaderClient.EXTRA_STATE, IDownloaderClient.STATE_FAILED_UNLICENSED));
        return LVL_CHECK_REQUIRED;
    }
}
