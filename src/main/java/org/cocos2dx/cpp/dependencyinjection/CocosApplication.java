/*
 * Application subclass that builds the dependency injector at process start, fills its own
 * injected fields, and exposes them through static accessors. The static reference set in onCreate
 * backs getContext, request, getInjector, sendLocalBroadcast and getUniqueDeviceId, so these work
 * only after onCreate. It also offers a pool executor and a main-thread handler for moving work
 * between threads. The device id joins the Android id with an installation id kept in preferences.
 */
package org.cocos2dx.cpp.dependencyinjection;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.cocos2dx.cpp.Const;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CocosApplication extends Application {
    private static CocosApplication context;
    private static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    @Inject UserPreferences prefs;
    @Inject ApiService apiService;
    private Injector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // An uncaught exception on any thread is logged and the process then exits with status 0.
        Thread.setDefaultUncaughtExceptionHandler(CocosApplication::handleUncaughtException);
        // inject(this) must follow build, so that prefs and apiService are set before request() or
        // getInstallationId use them.
        injector =DaggerInjector.builder()
                .applicationModule(new ApplicationModule(this))
                .networkApiModule(new NetworkApiModule())
                .networkModule(new NetworkModule())
                .build();
        injector.inject(this);
    }

    static void handleUncaughtException(Thread thread, Throwable e) {
        Log.e(CocosApplication.class.getSimpleName(),"caught unhandled exception: ", e);
        System.exit(0);
    }

    public static CocosApplication getContext() {
        return context;
    }

    // Returns the injected ApiService, which is null until onCreate has injected it.
    public static ApiService request() {
        return context.apiService;
    }

    public static Injector getInjector() {
        return context.injector;
    }

    public static void async(Runnable runnable) {
        executor.execute(runnable);
    }

    // Posts to the main looper's queue, so the runnable runs later even when this is called from
    // the main thread.
    public static void mainThread(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The flag is checked after super.startActivity returns; an intent without
        // FLAG_ACTIVITY_NEW_TASK then ends in a RuntimeException.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != Intent.FLAG_ACTIVITY_NEW_TASK) {
            throw new RuntimeException("Should set FLAG_ACTIVITY_NEW_TASK if activity started from Application context");
        }
    }

    // The payload is delivered only to receivers registered with LocalBroadcastManager in this
    // process.
    public static void sendLocalBroadcast(String action, Bundle payload) {
        Intent i = new Intent(action);
        i.putExtras(payload);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    // Synchronized so that two first-time callers cannot each create and store a different id. The
    // id is 130 random bits written in base 32, at most 26 characters, made once and afterwards
    // read back from preferences.
    private synchronized String getInstallationId() {
        String id = prefs.getStringOrNull(Const.PREF_INSTALLATION_ID);
        if (id == null) {
            id = new BigInteger(130, new SecureRandom()).toString(32);
            prefs.putString(Const.PREF_INSTALLATION_ID, id);
        }
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId() {
        // The result is the ANDROID_ID string followed directly by the installation id, with no
        // separator.
        ContentResolver cr = context.getContentResolver();
        String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        return androidId + context.getInstallationId();
    }
}
