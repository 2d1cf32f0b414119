/*
 * Checks, downloads and mounts the app's expansion OBB files, and reports each outcome to native
 * code through CocosJniInterface. One shared instance is reached via getInstance.
 * loadLangResources and loadCharacter both call downloadObb, which either mounts a main file that
 * is already present or starts the expansion DownloaderService. That service's broadcasts reach
 * DownloaderClient, which leads to the same mount step. Every mount goes through mountObb, which
 * hands the mounted directory to native code on success before calling the caller's listener;
 * releaseResources unmounts the main and patch files.
 */
package org.cocos2dx.cpp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.impl.BroadcastDownloaderClient;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import org.cocos2dx.cpp.dependencyinjection.CocosApplication;

/**
 * This class is responsible for downloading and mounting/unmounting OBB packages
 * with the app resources
 */
final class ResourceManager {

    /**
     * Status codes passed to obbLoadingCompleted: 0 means the file was already present and is now
     * mounted, 1 means a failure, and 2 means a fresh download that ended mounted.
     */
    private static final int STATUS_DOWNLOAD_ERROR = 1;
    private static final int STATUS_DOWNLOAD_SUCCESS = 2;
    private static final int STATUS_ALREADY_DOWNLOADED = 0;

    /**
     * Created lazily under the class lock in getInstance, which DownloaderClient also uses to
     * reach the same object.
     */
    private static ResourceManager instance;
    private static final String TAG = ResourceManager.class.getSimpleName();

    // Placeholder salt for the downloader's obfuscator
    private static byte[] SALT = new byte[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
    };

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private ResourceManager() {

    }

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /**
     * Loads/mounts the main OBB package with resources
     *
     * @param lang Requested language (not used)
     */
    public void loadLangResources(String lang) {
        downloadObb(getMainObbFileName());
    }

    /**
     * Loads/mounts the main OBB package with resources
     *
     * @param name Requested character (not used)
     */
    public void loadCharacter(String name) {
        downloadObb(getMainObbFileName());
    }

    /**
     * Prepares default resources (the main OBB package).
     * This method should be called in onCreate()
     */
    public void prepareResources() {
        // The listener ignores the state, so native code hears that initialization is complete
        // even when mounting fails.
        mountObb(getMainObbFileName(), state -> {
            CocosJniInterface.notifyInitializationComplete();
        });
    }

    /**
     * Unmounts default resources
     */
    public void releaseResources() {
        unmountObb(getMainObbFileName());
        unmountObb(getPatchObbFileName());
    }

    /**
     * Asks the system StorageManager to mount the OBB from the app's OBB directory with no key.
     * The result arrives asynchronously, and the listener runs once per state callback, after the
     * resources path has been set on success.
     */
    private void mountObb(final String fileName, final ResourceManager.MountListener listener) {
        Context context = CocosApplication.getContext();
        final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String fileNamePath = context.getObbDir().getAbsolutePath() + "/" + fileName;
        boolean requestResult = storageManager.mountObb(fileNamePath, null, new OnObbStateChangeListener() {
            @Override
            public void onObbStateChange(String path, int state) {
                // ERROR_ALREADY_MOUNTED counts as success, so a repeated mount still publishes the
                // mounted path to native code.
                if (state == MOUNTED || state == ERROR_ALREADY_MOUNTED) {
                    Log.v(TAG, "prepareResources: " + fileName + " successfully mounted ");
                    // getMountedObbPath turns the OBB file path into the directory where its
                    // contents are visible.
                    CocosJniInterface.setResourcesPath(storageManager.getMountedObbPath(path));
                } else {
                    Log.e(TAG, "mounting error: " + fileName + ", code " + state);
                }
                listener.onResult(state);
            }
        });
        // A false result means the request was never queued, so no callback will come; throwing
        // stops the caller from waiting forever.
        if (!requestResult) {
            throw new RuntimeException("prepareResources: can't queue mounting request");
        }
    }

    private void unmountObb(String fileName) {
        Context context = CocosApplication.getContext();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String fileNamePath = context.getObbDir().getAbsolutePath() + "/" + fileName;

        // Only a mounted file is unmounted, so releasing a patch file that was never mounted does
        // nothing.
        if (storageManager.isObbMounted(fileNamePath)) {
            // The unmount is not forced, so it can fail while files inside are open; the listener
            // then only logs the error.
            storageManager.unmountObb(fileNamePath, false, new OnObbStateChangeListener() {
                @Override
                public void onObbStateChange(String path, int state) {
                    if (state != UNMOUNTED) {
                        Log.e(TAG, "onObbStateChange: unable to unmount obb");
                    }
                }
            });
        }
    }

    /**
     * There are three outcomes. A valid, mounted file reports status 0 at once. A valid but
     * unmounted file is mounted and reports 0 or 1 from the mount callback. A missing or
     * wrong-sized file starts the downloader, whose later broadcasts report through
     * DownloaderClient.
     */
    private void downloadObb(final String fileName) {
        if (expansionValid(fileName)) {
            if (expansionMounted(fileName)) {
                CocosJniInterface.obbLoadingCompleted(STATUS_ALREADY_DOWNLOADED);
            } else {
                mountObb(fileName, state -> {
                    CocosJniInterface.obbLoadingCompleted(state == OnObbStateChangeListener.MOUNTED ? STATUS_ALREADY_DOWNLOADED : STATUS_DOWNLOAD_ERROR);
                });
            }
        } else {
            Context context = CocosApplication.getContext();
            // The pending intent reopens AppActivity from the download notification;
            // FLAG_ACTIVITY_CLEAR_TOP reuses a running instance and clears the activities above
            // it.
            Intent resultIntent = new Intent(context, AppActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            int startResult;
            try {
                startResult = DownloaderService.startDownloadServiceIfRequired(context, pendingIntent, SALT,
                        "YOUR_BASE64_LICENSE_PUBLIC_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package name is treated as unrecoverable and rethrown unchecked.
                throw new RuntimeException(e);
            }
            // The return value 0 means that no download was started, so no progress or result
            // callback will follow from this call: the file that failed the check is an error.
            if (startResult == 0) {
                Log.w(TAG, "downloadObb: download in progress or there are no (!) expansion files");
                CocosJniInterface.obbLoadingCompleted(STATUS_DOWNLOAD_ERROR);
            }
        }
    }

    /**
     * Builds the path the same way mountObb does, so the check matches exactly what mountObb
     * mounted.
     */
    private boolean expansionMounted(final String fileName) {
        Context context = CocosApplication.getContext();
        final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String fileNamePath = context.getObbDir().getAbsolutePath() + "/" + fileName;
        return storageManager.isObbMounted(fileNamePath);
    }

    private boolean expansionValid(final String fileName) {
        // The main file must have exactly this byte count, while any other name is checked with
        // size 0. The true flag lets the helper delete a file whose size does not match, so a
        // partial download is never mounted.
        final long fileSize = getMainObbFileName().equals(fileName) ? 30869559L : 0L;
        return Helpers.doesFileExist(CocosApplication.getContext(), fileName, fileSize, true);
    }

    /**
     * The main and patch names share one postfix and differ only in their prefix.
     */
    private String getMainObbFileName() {
        return "main." + getObbPostfix();
    }

    private String getPatchObbFileName() {

        return "patch." + getObbPostfix();
    }

    private String getObbPostfix() {
        return "2120.com.heyclay.CLAY.Birds1.obb";
    }


    /**
     * Callback for mountObb, which receives the raw OnObbStateChangeListener state.
     */
    interface MountListener {
        void onResult(int state);
    }

    /**
     * Handles the state and progress broadcasts of the downloader service started in downloadObb.
     */
    static class DownloaderClient extends BroadcastDownloaderClient {

        @Override
        public void onDownloadStateChanged(int newState) {
            Log.wtf("onDownloadStateChanged", Integer.toString(newState));
            // After a completed download the main file is mounted if needed, so native code hears
            // success only once the file is mounted.
            if (newState == IDownloaderClient.STATE_COMPLETED) {
                ResourceManager rm = ResourceManager.getInstance();
                if (rm.expansionMounted(rm.getMainObbFileName())) {
                    CocosJniInterface.obbLoadingCompleted(STATUS_DOWNLOAD_SUCCESS);
                } else {
                    rm.mountObb(rm.getMainObbFileName(), state -> {
                        CocosJniInterface.obbLoadingCompleted(state == OnObbStateChangeListener.MOUNTED ? STATUS_DOWNLOAD_SUCCESS : STATUS_DOWNLOAD_ERROR);
                    });
                }

            } else if (newState >= IDownloaderClient.STATE_FAILED_UNLICENSED) {
                // STATE_FAILED_UNLICENSED and the states above it are the downloader's failures
                CocosJniInterface.obbLoadingCompleted(STATUS_DOWNLOAD_ERROR);
                Log.e(TAG, "onDownloadStateChanged: download failed with code " + newState);
            } else {
                // Intermediate states (connecting, downloading, paused) are no outcome yet.
                Log.d(TAG, "onDownloadStateChanged: unhandled download state " + newState);
            }
        }

        @Override
        public void onDownloadProgress(DownloadProgressInfo progress) {
            Log.wtf("onDownloadProgress", "onDownloadProgress");
            // The guard skips updates while the total is still unknown or zero. The reported value
            // is a fraction, so 15 of 60 bytes gives 0.25.
            if (progress.mOverallTotal > 0) {
                float percents = (float) progress.mOverallProgress / progress.mOverallTotal;
                Log.i(TAG, "0 - downloading progress: " + percents);
                CocosJniInterface.obbLoadingProgress(percents);
            }
        }

    }
}
