/*
 * Java side of the native calls into the engine. Each public method forwards its arguments to a
 * matching native method. Most post the call through Cocos2dxHelper.runOnGLThread, so it runs
 * later on the GL thread. parentControlCallback, codeCheckResult and getLocalizableString call
 * native code directly on the caller's thread; getLocalizableString does this because it must
 * return the native string at once.
 */
package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class CocosJniInterface {
    /**
     * Negative result codes exposed as public constants; none of them is used in the methods
     * below.
     */
    public static final int CODE_ALREADY_USED = -1;
    public static final int CODE_INVALID = -2;
    public static final int CODE_CHECK_ERROR = -3;

    static native void nativeNotifyInitComplete();
    private static native void handleAndroidPhoto(byte[] data, long length);
    private static native void nativeAddAdditionalResPath(String path);
    private static native void nativeObbLoadingProgress(float progress);
    private static native void nativeObbLoadingCompleted(int resultCode);
    private static native void nativeRestoredProgress(int progress);
    private static native void nativeParentControlCallback(boolean success);
    private static native void nativeCodeCheckResult(String code, int characterCode);
    private static native String nativeGetLocalizableString(String key);


    public static void deliverPhotoResult(byte[] pngBytes) {
        // The length comes from the array itself, so callers pass only the PNG bytes.
        Cocos2dxHelper.runOnGLThread(() -> handleAndroidPhoto(pngBytes, pngBytes.length));
    }

    public static void setResourcesPath(String path) {
        Cocos2dxHelper.runOnGLThread(() -> nativeAddAdditionalResPath(path));
    }

    public static void notifyInitializationComplete() {
        Cocos2dxHelper.runOnGLThread(() -> nativeNotifyInitComplete());
    }

    public static void obbLoadingCompleted(int resultCode) {
        Cocos2dxHelper.runOnGLThread(() -> nativeObbLoadingCompleted(resultCode));
    }

    public static void obbLoadingProgress(float progress) {
        Cocos2dxHelper.runOnGLThread(() -> nativeObbLoadingProgress(progress));
    }

    public static void restoredProgress(int progress) {
        Cocos2dxHelper.runOnGLThread(() -> nativeRestoredProgress(progress));
    }

    public static void parentControlCallback(boolean success) {
        // Runs native code on the caller's thread, without posting to the GL thread like the
        // methods above.
        nativeParentControlCallback(success);
    }

    public static void codeCheckResult(String code, int characterCode) {
        nativeCodeCheckResult(code, characterCode);
    }

    public static String getLocalizableString(String key) {
        return nativeGetLocalizableString(key);
    }
}
