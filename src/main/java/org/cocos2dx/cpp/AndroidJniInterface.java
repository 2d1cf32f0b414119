/*
 * Static methods that native code calls through JNI, turning each call into Android work. Most of
 * them pack their arguments into a Bundle and send a local broadcast named by a Const action,
 * which ActionBroadcastReceiver then routes to its Listener. A few act on the spot: preparing
 * resources, the camera check, package checks and launches, and the device id. loadLang and
 * loadCharacter move their work onto the main thread first.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.cpp.dependencyinjection.CocosApplication;
import org.cocos2dx.cpp.misc.Utils;

/** Entry points called from native code through JNI */
final class AndroidJniInterface {
    public static final String TAG = AndroidJniInterface.class.getSimpleName();

    /**
     * Only prepareResources is handled here. Any other name goes to sendLocalBroadcast with an
     * empty bundle, in the same place the other methods pass ACTION_ constants. For example,
     * "openCamera" ends up in Listener.openCamera.
     */
    public static void handleJniCall(String method) {
        switch (method) {
            case Const.ACTION_PREPARE_RESOURCES:
                ResourceManager.getInstance().prepareResources();
                return;
        }

        CocosApplication.sendLocalBroadcast(method, new Bundle());
    }

    /**
     * Only hasCamera has an answer; any other method name returns false.
     */
    public static boolean handleBoolJniCall(String method) {
        final CocosApplication context = CocosApplication.getContext();
        boolean result = false;

        switch (method) {
            case Const.ACTION_HAS_CAMERA:
                result = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
                break;
        }

        return result;
    }

    /**
     * The byte array goes into MemoryCache, not the bundle, and only the length travels as an
     * extra. The put has to come before the broadcast so the receiver's pop finds the data.
     */
    public static void saveImageToGallery(byte[] data, int length) {
        Bundle bundle = new Bundle();
        bundle.putInt(Const.EXTRA_LENGTH, length);
        MemoryCache.put(Const.EXTRA_DATA, data);
        CocosApplication.sendLocalBroadcast(Const.ACTION_SAVE_PHOTO_TO_GALLERY, bundle);
    }

    public static void shareImage(String path, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(Const.EXTRA_PATH, path);
        bundle.putString(Const.EXTRA_TEXT, text);
        CocosApplication.sendLocalBroadcast(Const.ACTION_SHARE_IMAGE, bundle);
    }

    public static void showMoreApps(String lang) {
        Bundle bundle = new Bundle();
        bundle.putString(Const.EXTRA_LANG, lang);
        CocosApplication.sendLocalBroadcast(Const.ACTION_SHOW_MORE_APPS, bundle);
    }

    public static boolean canOpenApp(String packageName) {
        return Utils.isPackageInstalled(packageName);
    }

    public static void openApp(String packageName) {
        final CocosApplication context = CocosApplication.getContext();
        // The intent is started from the application context, not an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set below; Android requires that flag in this case.
        final PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; then nothing is opened.
        final Intent appStartIntent = pm.getLaunchIntentForPackage(packageName);
        if (appStartIntent == null) {
            return;
        }
        appStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(appStartIntent);
    }

    public static void showParentControl(String link, String lang) {
        Bundle bundle = new Bundle();
        bundle.putString(Const.EXTRA_LINK, link);
        bundle.putString(Const.EXTRA_LANG, lang);
        CocosApplication.sendLocalBroadcast(Const.ACTION_PARENT_CONTROL, bundle);
    }

    public static void showAlert(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(Const.EXTRA_TITLE, title);
        bundle.putString(Const.EXTRA_TEXT, message);
        CocosApplication.sendLocalBroadcast(Const.ACTION_SHOW_ALERT, bundle);
    }

    public static void loadLang(String lang) {
        // The lambda captures lang and runs the resource load on the main thread, not on the
        // calling JNI thread.
        CocosApplication.mainThread(() -> ResourceManager.getInstance().loadLangResources(lang));
    }

    public static void loadCharacter(String name) {
        // Both the bundle and the broadcast are built on the main thread, which differs from the
        // other broadcast methods that send straight from the caller.
        CocosApplication.mainThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString(Const.EXTRA_NAME, name);
            CocosApplication.sendLocalBroadcast(Const.ACTION_LOAD_OBB, bundle);
        });
    }

    public static void showCodeDialog(int character, String dialogTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt(Const.EXTRA_CHAR, character);
        bundle.putString(Const.EXTRA_DIALOG_TITLE, dialogTitle);
        CocosApplication.sendLocalBroadcast(Const.ACTION_SHOW_DIALOG, bundle);
    }

    public static void saveProgress(int progress) {
        Bundle bundle = new Bundle();
        bundle.putInt(Const.EXTRA_PROGRESS, progress);
        CocosApplication.sendLocalBroadcast(Const.ACTION_SAVE_PROGRESS, bundle);
    }

    public static void restoreProgress() {
        Bundle bundle = new Bundle();
        // No extras: the receiver calls restoreProgress without arguments.
        CocosApplication.sendLocalBroadcast(Const.ACTION_RESTORE_PROGRESS, bundle);
    }

    public static String getDeviceId() {
        return CocosApplication.getUniqueDeviceId();
    }
}
