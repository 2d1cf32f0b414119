/*
 * Tests the two ways the game hands an image to Android: saving PNG bytes into the shared media
 * store, and sharing a file through a chooser. Neither effect is visible when the call returns, so
 * each test waits with Host.await on the effect itself. Then it checks the insert URI or the
 * intents that were built.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.host.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryShareTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void savedImageGoesIntoTheMediaStore() throws Exception {
        final Activity activity = host.launch().get();
        // The save runs with external storage write permission granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 bitmap compressed as PNG gives real PNG bytes, and their length is passed to the
        // call along with the array.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        AndroidJniInterface.saveImageToGallery(png.toByteArray(), png.size());
        final ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Host.await(() -> !resolver.getInsertStatements().isEmpty());
        // Only the first insert is checked, and it must target the external images content URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    }

    @Test
    public void sharedImageGoesToAChooserAsContentUriWithText() throws Exception {
        final Activity activity = host.launch().get();
        final File image = new File(activity.getFilesDir(), "drawing.png");
        // An empty file is enough, because only the URI and the intents are checked, not the
        // content.
        new FileOutputStream(image).close();

        AndroidJniInterface.shareImage(image.getPath(), "look");
        final ShadowActivity shadow = shadowOf(activity);
        Host.await(() -> shadow.peekNextStartedActivity() != null);
        // The started activity is a chooser that wraps the real ACTION_SEND intent in
        // EXTRA_INTENT.
        final Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("look", send.getStringExtra(Intent.EXTRA_TEXT));
        final Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file under getFilesDir must be exposed through the fileprovider authority with the
        // files path segment, not as a file path.
        assertEquals("content://org.cocos2dx.cpp.fileprovider/files/drawing.png", uri.toString());
        // The read grant must be set so that the receiving app may open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
