/*
 * Covers small calls from the game into Android: an alert dialog, progress saved across activity
 * recreation, the device id, and opening another installed app by package name. EventCollector's
 * countdown is covered too. Alerts and progress work are posted to the main thread, so those tests
 * idle the main looper before asserting. The device id and app lookups are checked right after the
 * call.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2dx.cpp.dependencyinjection.CocosApplication;
import org.cocos2dx.cpp.misc.EventCollector;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void alertShowsTitleAndMessage() throws Exception {
        host.launch();
        AndroidJniInterface.showAlert("Hi", "Saved");
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hi", shadowOf(dialog).getTitle());
        assertEquals("Saved", shadowOf(dialog).getMessage());
    }

    @Test
    public void progressIsRestoredAfterTheActivityIsRecreated() throws Exception {
        final ActivityController<?> activity = host.launch();
        // A restore before anything has been saved reports 0.
        AndroidJniInterface.restoreProgress();
        AndroidJniInterface.saveProgress(7);
        // The save is posted work, so it must run before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recreate();
        AndroidJniInterface.restoreProgress();
        shadowOf(Looper.getMainLooper()).idle();
        // The first restore gave 0 and the one after recreation gave 7, so the saved value
        // outlives the activity.
        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(7)), ShadowCocosJniInterface.argsOf("nativeRestoredProgress"));
    }

    @Test
    public void deviceIdIsAndroidIdAndAnInstallationIdThatLastsUntilDataIsCleared() {
        final CocosApplication app = (CocosApplication) RuntimeEnvironment.getApplication();
        // A known ANDROID_ID lets the test check that the device id starts with it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        final String id = AndroidJniInterface.getDeviceId();
        // The id is the Android ID followed by more characters, which form the installation part.
        assertTrue(id, id.startsWith("a1b2c3") && id.length() > 6);
        assertEquals(id, AndroidJniInterface.getDeviceId());
        // Running the application's onCreate again must keep the same id.
        app.onCreate();
        assertEquals(id, AndroidJniInterface.getDeviceId());
        // Clearing preferences drops the installation part. The next id keeps the Android ID
        // prefix but differs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        final String newId = AndroidJniInterface.getDeviceId();
        assertTrue(newId.startsWith("a1b2c3"));
        assertNotEquals(id, newId);
    }

    @Test
    public void installedAppCanBeOpenedAsANewTask() {
        final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        final PackageInfo owl = new PackageInfo();
        owl.packageName = "com.example.owl";
        // The owl package gets an activity that answers MAIN/LAUNCHER, which is what canOpenApp is
        // checked against. The fox package is never installed.
        packages.installPackage(owl);
        final ComponentName main = new ComponentName("com.example.owl", "com.example.owl.Main");
        packages.addActivityIfNotPresent(main);
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        assertTrue(AndroidJniInterface.canOpenApp("com.example.owl"));
        assertFalse(AndroidJniInterface.canOpenApp("com.example.fox"));
        AndroidJniInterface.openApp("com.example.owl");
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        // Masking ignores any other flags, so only NEW_TASK must be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidJniInterface.openApp("com.example.fox");
        // Opening a package that isn't installed starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eventCollectorEndsOnceOnTheLastSignal() {
        final AtomicInteger ends = new AtomicInteger();
        // The collector ends after 3 signals, and each end increments the counter.
        final EventCollector collector = new EventCollector(3, ends::incrementAndGet);
        collector.signal();
        collector.signal();
        assertEquals(0, ends.get());
        collector.signal();
        collector.signal();
        // The fourth signal comes after the end, and it must not call the end action again.
        assertEquals(1, ends.get());
    }
}
