/*
 * Checks that launching gives an AppActivity with its localizable field injected, that
 * CocosApplication provides a request object and returns the same device id on each call, and that
 * the game's restoreProgress call reaches native code with 0 when nothing has been saved.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.cpp.dependencyinjection.CocosApplication;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void launcherStartsInjectedAppActivityThatHearsTheGame() throws Exception {
        final Activity activity = host.launch().get();

        assertTrue(activity instanceof AppActivity);
        assertNotNull(((AppActivity) activity).localizable);
        assertNotNull(CocosApplication.request());
        assertEquals(CocosApplication.getUniqueDeviceId(), CocosApplication.getUniqueDeviceId());

        AndroidJniInterface.restoreProgress();
        Host.await(() -> !ShadowCocosJniInterface.calls().isEmpty());
        assertEquals(Collections.singletonList(Arrays.asList(0)), ShadowCocosJniInterface.argsOf("nativeRestoredProgress"));
    }
}
