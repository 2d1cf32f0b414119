/*
 * Robolectric swaps these static methods in for CocosJniInterface's natives; each appends to one
 * static list guarded by the class lock, which argsOf scans and reset clears between runs.
 */
package org.cocos2dx.host;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.CocosJniInterface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (C++, not in this project): receives CocosJniInterface's native
 * calls, records each with its arguments in order and logs it. A localizable string is its key.
 */
@Implements(CocosJniInterface.class)
public class ShadowCocosJniInterface {
    private static final String TAG = "NativeGame";
    private static final List<Call> calls = new ArrayList<>();

    /** One native call: the method's name and its arguments. */
    public static final class Call {
        public final String name;
        public final List<Object> args;

        Call(String name, Object... args) {
            this.name = name;
            this.args = Arrays.asList(args);
        }

        @Override
        public String toString() {
            return name + args;
        }
    }

    /** The calls so far, oldest first. */
    public static synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The arguments of each call of the named method, oldest first. */
    public static synchronized List<List<Object>> argsOf(String name) {
        final List<List<Object>> result = new ArrayList<>();
        for (Call call : calls) {
            if (call.name.equals(name)) {
                result.add(call.args);
            }
        }
        return result;
    }

    public static synchronized void reset() {
        calls.clear();
    }

    private static synchronized void record(String name, Object... args) {
        final Call call = new Call(name, args);
        calls.add(call);
        // A photo call logs only its length argument, not the byte array.
        Log.i(TAG, name.equals("handleAndroidPhoto") ? name + "(" + args[1] + " bytes)" : call.toString());
    }

    @Implementation
    protected static void nativeNotifyInitComplete() {
        record("nativeNotifyInitComplete");
    }

    @Implementation
    protected static void handleAndroidPhoto(byte[] data, long length) {
        record("handleAndroidPhoto", data, length);
    }

    @Implementation
    protected static void nativeAddAdditionalResPath(String path) {
        record("nativeAddAdditionalResPath", path);
    }

    @Implementation
    protected static void nativeObbLoadingProgress(float progress) {
        record("nativeObbLoadingProgress", progress);
    }

    @Implementation
    protected static void nativeObbLoadingCompleted(int resultCode) {
        record("nativeObbLoadingCompleted", resultCode);
    }

    @Implementation
    protected static void nativeRestoredProgress(int progress) {
        record("nativeRestoredProgress", progress);
    }

    @Implementation
    protected static void nativeParentControlCallback(boolean success) {
        record("nativeParentControlCallback", success);
    }

    @Implementation
    protected static void nativeCodeCheckResult(String code, int characterCode) {
        record("nativeCodeCheckResult", code, characterCode);
    }

    @Implementation
    protected static String nativeGetLocalizableString(String key) {
        record("nativeGetLocalizableString", key);
        return key;
    }
}
