package org.cocos2dx.cpp;

import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host (mvn test -Dtest=Start): Robolectric launches the manifest's
 * launcher activity with the stand-ins in place, and the native game makes its first calls. The
 * log, on standard output, shows what the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Rule
    public final Host host = new Host();

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        host.launch();
        AndroidJniInterface.handleJniCall(Const.ACTION_PREPARE_RESOURCES);
        AndroidJniInterface.loadLang("EN");
        AndroidJniInterface.restoreProgress();
        Host.await(() -> !ShadowCocosJniInterface.argsOf("nativeObbLoadingCompleted").isEmpty());
    }
}
