/*
 * Checks two Cast helpers against a bare CastRemoteDisplayLocalService under Robolectric. The
 * settings task is expected to store its settings on the service. The stop listener is expected to
 * clear the remote display both when the task succeeds and when it fails, and to log a different
 * message for each outcome, in the order the two calls were made.
 */
package com.google.android.gms.cast;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CastHelpersTest {

    @Test
    public void settingsTaskAppliesItsSettingsAndStopListenerLogsAndClearsTheDisplay() {
        final CastRemoteDisplayLocalService service = new CastRemoteDisplayLocalService();
        final CastRemoteDisplayLocalService.NotificationSettings settings = new CastRemoteDisplayLocalService.NotificationSettings();
        new NotificationSettingsTask(service, settings).run();
        // assertSame checks that the stored settings are the very instance that was passed in, not
        // an equal copy.
        assertSame(settings, service.notificationSettings);

        // A display is set before each listener call, so the null check afterwards shows that the
        // listener itself cleared it.
        service.remoteDisplay = ShadowDisplay.getDefaultDisplay();
        new StopDisplayListener(service).onComplete(Tasks.forResult(null));
        assertNull(service.remoteDisplay);
        service.remoteDisplay = ShadowDisplay.getDefaultDisplay();
        // A failed task must still clear the display; only the log message differs.
        new StopDisplayListener(service).onComplete(Tasks.forException(new IllegalStateException()));
        assertNull(service.remoteDisplay);

        // Collects every message logged under the service's tag, oldest first, so index 0 belongs
        // to the success call and index 1 to the failure call.
        final String[] messages = ShadowLog.getLogsForTag("CastRemoteDisplayLocalService").stream().map(log -> log.msg).toArray(String[]::new);
        assertEquals("remote display stopped", messages[0]);
        assertEquals("Unable to stop the remote display, result unsuccessful", messages[1]);
    }
}
