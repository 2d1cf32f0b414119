/*
 * Runnable that, when run, passes the stored service and notification settings to the static
 * CastRemoteDisplayLocalService.access$2200, so that call can be posted to run later.
 */
package com.google.android.gms.cast;

final class NotificationSettingsTask implements Runnable {
    private CastRemoteDisplayLocalService service;
    private CastRemoteDisplayLocalService.NotificationSettings settings;

    NotificationSettingsTask(CastRemoteDisplayLocalService service,
                             CastRemoteDisplayLocalService.NotificationSettings settings) {
        this.service = service;
        this.settings = settings;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.access$2200(this.service, this.settings);
    }
}
