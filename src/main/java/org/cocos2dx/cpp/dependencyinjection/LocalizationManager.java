/*
 * Fetches localized strings by key from the native side through CocosJniInterface, as an injected
 * singleton.
 */
package org.cocos2dx.cpp.dependencyinjection;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.cocos2dx.cpp.CocosJniInterface;

@Singleton
public class LocalizationManager {
    @Inject
    LocalizationManager() {
    }

    public String getString(String key) {
        return CocosJniInterface.getLocalizableString(key);
    }
}
