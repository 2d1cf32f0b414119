package com.google.android.gms.cast;

import android.util.Log;
import android.view.Display;

/**
 * Stand-in for the Cast SDK's remote display service (play-services-cast is not served), with only
 * the members that the helpers of this package call, under their compiled accessor names.
 */
public class CastRemoteDisplayLocalService {
    private static final String TAG = CastRemoteDisplayLocalService.class.getSimpleName();

    NotificationSettings notificationSettings;
    Display remoteDisplay;

    /** Settings of the service's ongoing notification. */
    public static class NotificationSettings {
    }

    static void access$2200(CastRemoteDisplayLocalService service, NotificationSettings settings) {
        service.notificationSettings = settings;
    }

    static void access$3100(CastRemoteDisplayLocalService service, Display display) {
        service.remoteDisplay = display;
    }

    void zzdo(String message) {
        Log.d(TAG, message);
    }
}
