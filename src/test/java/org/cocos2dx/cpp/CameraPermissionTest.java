/*
 * Drives camera handling the way the native game does, through AndroidJniInterface calls, with the
 * Host rule supplying the running activity. hasCamera is expected to follow the device's camera
 * feature flag. openCamera is expected to ask for the CAMERA permission, start nothing when it is
 * denied, and start CameraActivity once it is granted. If the permission is already held,
 * openCamera is expected to start CameraActivity straight away.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.cocos2dx.cpp.camera.CameraActivity;
import org.cocos2dx.host.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraPermissionTest {
    /**
     * Gives each test a host whose launch provides the activity that the JNI calls reach.
     */
    @Rule
    public final Host host = new Host();

    @Test
    public void hasCameraFollowsTheDeviceFeature() {
        // Turns the feature on and then off on the same package manager, so both answers of
        // hasCamera are checked in one test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertTrue(AndroidJniInterface.handleBoolJniCall("hasCamera"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        assertFalse(AndroidJniInterface.handleBoolJniCall("hasCamera"));
    }

    @Test
    public void openCameraStartsCameraActivityOnceCameraIsGranted() throws Exception {
        final Activity activity = host.launch().get();
        final ShadowActivity shadow = shadowOf(activity);

        AndroidJniInterface.handleJniCall("openCamera");
        // openCamera reaches the activity asynchronously, so the test waits until a permission
        // request has actually been recorded.
        Host.await(() -> shadow.getLastRequestedPermission() != null);
        final ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the system permission request as a started activity with this
        // action, and the assert also takes that intent out of the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        final String[] camera = {Manifest.permission.CAMERA};
        // With a denial the queue stays empty, which shows that nothing ran.
        activity.onRequestPermissionsResult(request.requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        activity.onRequestPermissionsResult(request.requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting with the same request code runs the pending action, so CameraActivity is now
        // the next started activity.
        assertEquals(CameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Granting up front makes the permission already held, so the second openCamera should
        // open the camera without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AndroidJniInterface.handleJniCall("openCamera");
        // Waits on peek so that the intent stays in the queue for the getNextStartedActivity call
        // that follows.
        Host.await(() -> shadow.peekNextStartedActivity() != null);
        final Intent started = shadow.getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
    }
}
