package org.cocos2dx.cpp.misc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.RawRes;

import org.cocos2dx.cpp.dependencyinjection.CocosApplication;

public final class Utils {

    /**
     * Plays the raw sound once and releases the player when it ends. Nothing plays when no player
     * can be created for it.
     */
    public static void playSound(Context context, @RawRes int soundId) {
        final MediaPlayer player = MediaPlayer.create(context, soundId);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            CocosApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The intent that opens the link in the app that handles it, such as a browser or a store.
     */
    public static Intent getViewIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
