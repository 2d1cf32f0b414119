/*
 * Receives the native game's requests through the broadcast receiver, which calls back into the
 * Listener methods here, and answers either with Android UI (dialogs, share sheet, camera,
 * gallery, other activities) or by calling back into native code through CocosJniInterface.
 * Injection, receiver registration and downloader registration happen in onCreate and are undone
 * in onDestroy, so the Listener methods only run while the activity is alive. Code checks go to
 * the server, and the outcome is sent back to the game as one result per entered code. Game
 * progress is a single int kept in this activity's private preferences.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.EditText;

import java.io.File;

import javax.inject.Inject;

import org.cocos2dx.cpp.camera.CameraActivity;
import org.cocos2dx.cpp.dependencyinjection.ApiService;
import org.cocos2dx.cpp.dependencyinjection.CocosApplication;
import org.cocos2dx.cpp.dependencyinjection.LocalizationManager;
import org.cocos2dx.cpp.misc.HCCode;
import org.cocos2dx.cpp.moreapps.MoreAppsActivity;
import org.cocos2dx.cpp.parentcontrol.ParentControlDialog;

/**
 * The game's activity. Calls of the native game arrive as local broadcasts and are handled here.
 */
public class AppActivity extends BaseAppActivity implements ActionBroadcastReceiver.Listener {
    private static final String TAG = AppActivity.class.getSimpleName();
    /**
     * getUriForFile finds the FileProvider by this authority, so it has to be the authority under
     * which that provider is declared.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "org.cocos2dx.cpp.fileprovider";
    /**
     * Key of the saved progress in the preferences file that getPreferences gives this activity.
     */
    private static final String PREF_PROGRESS = "_progress";

    /**
     * Null until the injection in onCreate, so only Listener methods that run after onCreate may
     * read it.
     */
    @Inject LocalizationManager localizable;

    private final ActionBroadcastReceiver receiver = new ActionBroadcastReceiver(this);
    private final ResourceManager.DownloaderClient downloaderClient = new ResourceManager.DownloaderClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the receivers are registered, so no broadcast can reach a dialog method
        // while localizable is still unset.
        CocosApplication.getInjector().inject(this);
        receiver.register(this);
        downloaderClient.register(this);
    }

    @Override
    protected void onDestroy() {
        receiver.unregister(this);
        downloaderClient.unregister(this);
        // Runs after both unregister calls, so no further request reaches the resource manager
        // once it is released.
        ResourceManager.getInstance().releaseResources();
        super.onDestroy();
    }

    @Override
    public void savePhotoToGallery(final Bitmap bitmap) {
        checkOrRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            // Runs only once the storage permission is held. insertImage gives back the new
            // image's URI as a string, or null when the insert fails, and that is logged either
            // way.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), null);
            Log.i(TAG, "savePhotoToGallery: " + url);
        });
    }

    @Override
    public void openCamera() {
        checkOrRequestPermission(Manifest.permission.CAMERA,
                () -> startActivity(new Intent(AppActivity.this, CameraActivity.class)));
    }

    @Override
    public void showParentControl(@Nullable String link, String lang) {
        new ParentControlDialog(this, lang, link).show();
    }

    @Override
    public void shareImage(String path, String text) {
        // Turns the file path into a content URI that another app can open. A path outside the
        // provider's configured folders makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void showMoreApps(Bundle bundle) {
        startActivity(new Intent(this, MoreAppsActivity.class).putExtras(bundle));
    }

    @Override
    public void showAlert(String title, String text) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Asks for a code that unlocks the character and reports the checker's answer to the game.
     * Cancel reports nothing.
     */
    @Override
    public void showCodeDialog(int character, String dialogTitle) {
        final EditText codeField = new EditText(this);
        codeField.setHint(localizable.getString(Const.LOCALIZABLE_CODE_HINT));
        // The OK button reads the field only when it is pressed, so the text typed up to that
        // moment is what gets checked.
        new AlertDialog.Builder(this)
                .setTitle(dialogTitle)
                .setView(codeField)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> checkCode(codeField.getText().toString(), character))
                .setNegativeButton(localizable.getString(Const.LOCALIZABLE_CANCEL), null)
                .show();
    }

    private void checkCode(String code, int character) {
        // Indeterminate spinner that stays on screen while the request runs and is closed in
        // onFinally.
        final ProgressDialog progress = ProgressDialog.show(this, null, localizable.getString(Const.LOCALIZABLE_LOADING), true);
        CocosApplication.request().checkCode(code, character, new ApiService.Callback<Integer>() {
            @Override
            public void onSuccess(Integer val) {
                // On success the character number goes back to the game as the result, in place of
                // one of the status constants.
                CocosJniInterface.codeCheckResult(code, character);
            }

            @Override
            public void onError(Throwable t) {
                Log.e(TAG, "checkCode: " + t.getMessage());
                // Each failure becomes exactly one result for the game: CODE_ALREADY_USED or
                // CODE_INVALID for the two known exceptions, and CODE_CHECK_ERROR for anything
                // else, for example a network failure.
                if (t instanceof HCCode.CodeAlreadyUsedException) {
                    CocosJniInterface.codeCheckResult(code, CocosJniInterface.CODE_ALREADY_USED);
                } else if (t instanceof HCCode.InvalidCodeException) {
                    CocosJniInterface.codeCheckResult(code, CocosJniInterface.CODE_INVALID);
                } else {
                    CocosJniInterface.codeCheckResult(code, CocosJniInterface.CODE_CHECK_ERROR);
                }
            }

            @Override
            public void onFinally() {
                progress.dismiss();
            }
        });
    }

    @Override
    public void loadObb(String name) {
        ResourceManager.getInstance().loadCharacter(name);
    }

    @Override
    public void saveProgress(int progress) {
        // apply writes in the background, so a restoreProgress call made right after this one
        // already sees the new value in memory.
        getPreferences(MODE_PRIVATE).edit().putInt(PREF_PROGRESS, progress).apply();
    }

    @Override
    public void restoreProgress() {
        // Sends 0 when no progress has been saved yet, for example on a first launch.
        CocosJniInterface.restoredProgress(getPreferences(MODE_PRIVATE).getInt(PREF_PROGRESS, 0));
    }
}
