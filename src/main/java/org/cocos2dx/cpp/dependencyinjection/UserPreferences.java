package org.cocos2dx.cpp.dependencyinjection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * String settings kept in the app's default shared preferences, so clearing the app's data clears
 * them too.
 */
@Singleton
public class UserPreferences {
    private final SharedPreferences preferences;

    @Inject
    UserPreferences(Context ctx) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    @Nullable
    public String getStringOrNull(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
