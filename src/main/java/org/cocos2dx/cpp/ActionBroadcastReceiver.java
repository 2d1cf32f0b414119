/*
 * Receives local broadcasts whose action names come from Const and turns each into one call on a
 * Listener. Most of these broadcasts are sent by AndroidJniInterface, which packs the arguments
 * into the intent's extras. The receiver must be registered with register before it gets anything
 * and removed with unregister on the same context's LocalBroadcastManager.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public final class ActionBroadcastReceiver extends BroadcastReceiver {
    /**
     * Gets every recognized action, so each action constant handled in onReceive needs a matching
     * method here.
     */
    private final Listener listener;

    public ActionBroadcastReceiver(Listener actionListener) {
        listener = actionListener;
    }

    /**
     * Registers only with LocalBroadcastManager, so only broadcasts sent inside this app process
     * reach onReceive.
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_OPEN_CAMERA);
        intentFilter.addAction(Const.ACTION_SAVE_PHOTO_TO_GALLERY);
        intentFilter.addAction(Const.ACTION_PARENT_CONTROL);
        intentFilter.addAction(Const.ACTION_SHARE_IMAGE);
        intentFilter.addAction(Const.ACTION_SHOW_MORE_APPS);
        intentFilter.addAction(Const.ACTION_BIND_DOWNLOAD_SERVICE);
        intentFilter.addAction(Const.ACTION_SHOW_DIALOG);
        intentFilter.addAction(Const.ACTION_SHOW_ALERT);
        intentFilter.addAction(Const.ACTION_SAVE_PROGRESS);
        intentFilter.addAction(Const.ACTION_RESTORE_PROGRESS);
        intentFilter.addAction(Const.ACTION_LOAD_OBB);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void unregister(Context ctx) {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Switching on a String throws NullPointerException if the action is null. Actions that
        // pass the filter but have no case here reach the default branch and are only logged.
        switch (intent.getAction()) {
            case Const.ACTION_OPEN_CAMERA:
                listener.openCamera();
                break;
            case Const.ACTION_SAVE_PHOTO_TO_GALLERY:
                // The image bytes travel through MemoryCache instead of the intent;
                // AndroidJniInterface.saveImageToGallery stores them before it broadcasts. Pop
                // removes the entry, so each stored array is decoded once and a repeated broadcast
                // finds nothing.
                byte[] data = (byte[]) MemoryCache.pop(Const.EXTRA_DATA);
                // A missing length extra becomes 0, which decodes zero bytes.
                // BitmapFactory.decodeByteArray returns null when it can't decode, so the listener
                // may get a null bitmap.
                final int length = intent.getIntExtra(Const.EXTRA_LENGTH, 0);
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
                listener.savePhotoToGallery(bitmap);
                break;
            case Const.ACTION_PARENT_CONTROL:
                listener.showParentControl(intent.getStringExtra(Const.EXTRA_LINK), intent.getStringExtra(Const.EXTRA_LANG));
                break;
            case Const.ACTION_SHARE_IMAGE:
                listener.shareImage(intent.getStringExtra(Const.EXTRA_PATH), intent.getStringExtra(Const.EXTRA_TEXT));
                break;
            case Const.ACTION_SHOW_MORE_APPS:
                // Passes the whole extras bundle; AndroidJniInterface.showMoreApps fills it with
                // just EXTRA_LANG.
                listener.showMoreApps(intent.getExtras());
                break;
            case Const.ACTION_SHOW_ALERT:
                listener.showAlert(intent.getStringExtra(Const.EXTRA_TITLE), intent.getStringExtra(Const.EXTRA_TEXT));
                break;
            case Const.ACTION_SHOW_DIALOG:
                // Falls back to -1 for the character when the extra is absent; saveProgress below
                // does the same.
                listener.showCodeDialog(intent.getIntExtra(Const.EXTRA_CHAR, -1), intent.getStringExtra(Const.EXTRA_DIALOG_TITLE));
                break;
            case Const.ACTION_LOAD_OBB:
                listener.loadObb(intent.getStringExtra(Const.EXTRA_NAME));
                break;
            case Const.ACTION_SAVE_PROGRESS:
                listener.saveProgress(intent.getIntExtra(Const.EXTRA_PROGRESS, -1));
                break;
            case Const.ACTION_RESTORE_PROGRESS:
                listener.restoreProgress();
                break;
            default:
                Log.e(ActionBroadcastReceiver.class.getSimpleName(), "onReceive: " + intent.getAction() + " action not recognized");
        }
    }

    /**
     * Callbacks the receiver calls, one for each handled action, on the thread that delivers the
     * broadcast.
     */
    public interface Listener {
        void savePhotoToGallery(final Bitmap bitmap);

        void openCamera();

        void showParentControl(@Nullable String link, String lang);

        void shareImage(String path, String text);

        void showMoreApps(Bundle bundle);

        void showAlert(String title, String text);

        void showCodeDialog(int character, String dialogTitle);

        void loadObb(String name);

        void saveProgress(int progress);

        void restoreProgress();
    }
}
