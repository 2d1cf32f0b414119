/*
 * Shows a camera preview, takes one photo on tap, and sends a square PNG of it to native code
 * before closing. The CameraView starts in onStart and stops in onStop. The capture callback moves
 * decoding and encoding to a background task via CocosApplication.async, then returns to the UI
 * thread to deliver the bytes and finish.
 */
package org.cocos2dx.cpp.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.cameraview.CameraView;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.cpp.CocosJniInterface;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.dependencyinjection.CocosApplication;
import org.cocos2dx.cpp.misc.Utils;

public class CameraActivity extends AppCompatActivity {

    private CameraView cameraView;
    /**
     * Largest side, in pixels, of the delivered square photo.
     */
    private static final float MAX_SIZE = 960f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_camera);
        cameraView = findViewById(R.id.camera);

        cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                // The sound and progress overlay appear before the slow background work begins.
                Utils.playSound(CameraActivity.this, R.raw.camera);
                CameraActivity.this
                        .findViewById(R.id.fl_progress)
                        .setVisibility(View.VISIBLE);

                CocosApplication.async(() -> {
                    // The camera is stopped on the UI thread, as in onStop.
                    runOnUiThread(cameraView::stop);
                    Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length);

                    // Crop to a square and scale it down so its side is at most MAX_SIZE
                    int smallestSize = Math.min(original.getWidth(), original.getHeight());
                    Matrix matrix = new Matrix();
                    // For example, a 4000x3000 photo gives a side of 3000 and a scale of 960/3000
                    // = 0.32, so the result is 960x960.
                    if (smallestSize > MAX_SIZE) {
                        float coefficient = MAX_SIZE / smallestSize;
                        matrix.postScale(coefficient, coefficient);
                    }
                    // The source square starts at the top-left corner, so the right or bottom part
                    // of a non-square photo is dropped.
                    Bitmap result = Bitmap.createBitmap(original, 0, 0, smallestSize, smallestSize, matrix, false);
                    // An uncropped, unscaled photo comes back as the same bitmap, which stays.
                    if (result != original) {
                        original.recycle();
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the encoder ignores the quality value 70.
                    result.compress(Bitmap.CompressFormat.PNG, 70, baos);
                    byte[] array = baos.toByteArray();
                    result.recycle();
                    // Delivery and finish run on the UI thread, after the bitmap work is done.
                    runOnUiThread(() -> {
                        CocosJniInterface.deliverPhotoResult(array);
                        finish();
                    });
                });
            }
        });

        findViewById(R.id.iv_take_photo).setOnClickListener(v -> {
            if (cameraView.isCameraOpened()) {
                // Disabling the button blocks a second capture while the first is processed; it is
                // not re-enabled because the activity finishes after delivery.
                v.setClickable(false);
                cameraView.takePicture();
            }
        });

        // Closing behaves like the back key, so no photo is delivered.
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onStart() {
        super.onStart();
        cameraView.start();
    }


    @Override
    protected void onStop() {
        // Releases the camera whenever the activity leaves the screen, pairing with the start in
        // onStart.
        cameraView.stop();
        super.onStop();
    }
}
