/*
 * Injects a LocalizationManager into an AppActivity's localizable field. Both entry points take a
 * fresh value from the Provider on each call. injectMembers rejects a null activity first, but the
 * static injectLocalizable dereferences the instance without checking.
 */
package org.cocos2dx.cpp;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cocos2dx.cpp.dependencyinjection.LocalizationManager;

public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
    private final Provider<LocalizationManager> localizableProvider;

    public AppActivity_MembersInjector(Provider<LocalizationManager> localizableProvider) {
        // Checked only when the JVM runs with assertions on; otherwise a null provider is stored
        // and fails later, on get.
        assert localizableProvider != null;
        this.localizableProvider = localizableProvider;
    }

    public static MembersInjector<AppActivity> create(Provider<LocalizationManager> localizableProvider) {
        return new AppActivity_MembersInjector(localizableProvider);
    }

    @Override
    public void injectMembers(AppActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.localizable = localizableProvider.get();
        }
    }

    public static void injectLocalizable(AppActivity instance, Provider<LocalizationManager> localizableProvider) {
        instance.localizable = localizableProvider.get();
    }
}
