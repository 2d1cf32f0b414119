package org.cocos2dx.host;

import android.os.Handler;
import android.os.Looper;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

/**
 * Stand-in for the device's OBB storage, which Robolectric does not provide. An existing file
 * mounts on a directory made for it in the cache directory; the listeners hear on the main looper.
 */
@Implements(StorageManager.class)
public class ShadowObbStorageManager extends ShadowStorageManager {
    private static final Map<String, File> mounted = new HashMap<>();

    public static void resetObbs() {
        mounted.clear();
    }

    @Implementation
    protected boolean mountObb(String rawPath, String key, OnObbStateChangeListener listener) {
        final int state;
        if (mounted.containsKey(rawPath)) {
            state = OnObbStateChangeListener.ERROR_ALREADY_MOUNTED;
        } else if (!new File(rawPath).isFile()) {
            state = OnObbStateChangeListener.ERROR_COULD_NOT_MOUNT;
        } else {
            // Unlike Android, which exposes the OBB file's contents at the mount path, this stub
            // mounts an empty directory under the cache directory and ignores the key argument.
            final File mountPoint = new File(RuntimeEnvironment.getApplication().getCacheDir(), "obb/" + new File(rawPath).getName());
            mountPoint.mkdirs();
            mounted.put(rawPath, mountPoint);
            state = OnObbStateChangeListener.MOUNTED;
        }
        report(listener, rawPath, state);
        return true;
    }

    @Implementation
    protected String getMountedObbPath(String rawPath) {
        final File mountPoint = mounted.get(rawPath);
        return mountPoint == null ? null : mountPoint.getAbsolutePath();
    }

    @Implementation
    protected boolean isObbMounted(String rawPath) {
        return mounted.containsKey(rawPath);
    }

    @Implementation
    protected boolean unmountObb(String rawPath, boolean force, OnObbStateChangeListener listener) {
        final int state = mounted.remove(rawPath) != null ? OnObbStateChangeListener.UNMOUNTED : OnObbStateChangeListener.ERROR_NOT_MOUNTED;
        report(listener, rawPath, state);
        return true;
    }

    private static void report(OnObbStateChangeListener listener, String path, int state) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onObbStateChange(path, state));
    }
}
