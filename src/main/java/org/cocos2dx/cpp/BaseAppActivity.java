/*
 * Runs an action that needs a runtime permission. If the permission is already granted, the action
 * runs at once. If not, the action is stored in the activity's own intent extras, keyed by the
 * permission name, and the permission is requested. When the grant comes back,
 * onRequestPermissionsResult reads it back from there and runs it.
 */
package org.cocos2dx.cpp;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import org.cocos2dx.cpp.misc.Action0;
import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseAppActivity extends Cocos2dxActivity {
    private static final int CODE_PERMISSION = 5425;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array, which arrives when the request is interrupted, is ignored,
        // and the stored action stays in the extras.
        if (permissions.length == 0) {
            return;
        }

        switch (requestCode) {
            case CODE_PERMISSION:
                //first permission is always ours
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The action must be Serializable to be stored through putExtra, and it is
                    // cast back to Action0 here.
                    final Action0 successAction = (Action0) getIntent().getSerializableExtra(permissions[0]);

                    if (successAction != null) {
                        successAction.call();
                        //next time it's requested, if denied, don't call our callback
                        getIntent().removeExtra(permissions[0]);
                    }
                } else {
                    // On denial the stored action stays in the extras, so a later grant of the
                    // same permission still runs it.
                    Toast.makeText(this, "This permission is required for app to function properly", Toast.LENGTH_SHORT).show();
                }
        }
    }

    protected void checkOrRequestPermission(@NonNull String permission, Action0 successAction) {
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            successAction.call();
        } else {
            // One slot per permission name, so a second request for the same permission replaces
            // the earlier action.
            getIntent().putExtra(permission, successAction);
            ActivityCompat.requestPermissions(this, new String[]{permission}, CODE_PERMISSION);
        }
    }
}
