package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cameraview library's view (not served; a camera is a device). While opened,
 * takePicture hands a plain 1600x1200 JPEG frame to the callbacks on the main thread.
 */
public class CameraView extends FrameLayout {
    private static final int FRAME_WIDTH = 1600;
    private static final int FRAME_HEIGHT = 1200;

    private final List<Callback> callbacks = new ArrayList<>();
    private volatile boolean opened;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        opened = true;
    }

    public void stop() {
        opened = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void takePicture() {
        if (!opened) {
            return;
        }
        // Unlike the cameraview library, which delivers an image captured by the device camera,
        // this stub always delivers a blank dark-gray 1600x1200 JPEG.
        final Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : callbacks) {
                callback.onPictureTaken(this, jpeg.toByteArray());
            }
        });
    }

    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
