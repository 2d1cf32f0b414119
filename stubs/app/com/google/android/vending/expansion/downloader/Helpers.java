package com.google.android.vending.expansion.downloader;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the APK expansion downloader library (not served): expansion files live in the
 * app's OBB directory.
 */
public class Helpers {
    /**
     * True when the file is in the OBB directory with exactly the given length. A file of another
     * length is deleted when deleteFileOnMismatch is set.
     */
    public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
        final File file = new File(c.getObbDir(), fileName);
        if (file.exists()) {
            if (file.length() == fileSize) {
                return true;
            }
            if (deleteFileOnMismatch) {
                file.delete();
            }
        }
        return false;
    }
}
