/*
 * Completion listener for the remote display stop task. It logs one of two messages through zzdo,
 * depending on whether the task succeeded, then hands the service to access$3100.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Listener for the result of stopping the remote display */
final class StopDisplayListener implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    StopDisplayListener(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            this.service.zzdo("Unable to stop the remote display, result unsuccessful");
        } else {
            this.service.zzdo("remote display stopped");
        }

        // Runs for both success and failure, so this step happens whatever the stop result.
        CastRemoteDisplayLocalService.access$3100(this.service, null);
    }
}
