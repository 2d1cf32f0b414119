/*
 * Tests CameraActivity on its own. Taking a photo sends PNG bytes to the game through
 * handleAndroidPhoto and finishes the activity, while closing finishes without any native call.
 */
package org.cocos2dx.cpp.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.cocos2dx.cpp.R;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void takenPhotoGoesToTheGameAsSquarePngOfAtMost960() throws Exception {
        final Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The progress overlay stays hidden until a photo is taken.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_progress).getVisibility());

        activity.findViewById(R.id.iv_take_photo).performClick();
        Host.await(() -> !ShadowCocosJniInterface.calls().isEmpty());

        final byte[] png = (byte[]) ShadowCocosJniInterface.argsOf("handleAndroidPhoto").get(0).get(0);
        // Bytes 1 to 3 of the PNG signature read "PNG", which proves the format.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        final Bitmap photo = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(960, photo.getWidth());
        // The photo arrives as a square of 960 by 960 pixels.
        assertEquals(960, photo.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesWithoutAPhoto() {
        final Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing must make no native call at all.
        assertTrue(ShadowCocosJniInterface.calls().isEmpty());
    }
}
