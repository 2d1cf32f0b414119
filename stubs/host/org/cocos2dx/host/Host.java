package org.cocos2dx.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host under Robolectric, as a JUnit rule: a device with external storage (so the app
 * has an OBB directory) and fresh stand-ins of the native game, the OBB storage and the web
 * services for each run.
 */
public class Host extends ExternalResource {
    private static final long AWAIT_MILLIS = 10_000;

    private Servers servers;
    private ActivityController<? extends Activity> launched;

    @Override
    protected void before() throws IOException {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowCocosJniInterface.reset();
        ShadowObbStorageManager.resetObbs();
        servers = Servers.start();
    }

    @Override
    protected void after() {
        if (launched != null && !launched.get().isDestroyed()) {
            launched.destroy();
        }
        stopServers();
    }

    /** Takes the web services off the network, as when the device is offline. */
    public void stopServers() {
        servers.stop();
    }

    /**
     * Launches the activity that the manifest names for the launcher, as the device would; it is
     * destroyed after the run.
     */
    public ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        launched = Robolectric.buildActivity(activity, launcher).setup();
        return launched;
    }

    /** Runs the main looper, and lets background work go on, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + AWAIT_MILLIS;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + AWAIT_MILLIS + " ms");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
