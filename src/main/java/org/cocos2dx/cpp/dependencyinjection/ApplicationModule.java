/*
 * Supplies the application instance passed in at construction, both as CocosApplication and as a
 * plain Context, so injected code can ask for either type.
 */
package org.cocos2dx.cpp.dependencyinjection;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@SuppressWarnings("WeakerAccess")
@dagger.Module
class ApplicationModule {
    private final CocosApplication app;

    public ApplicationModule(CocosApplication application) {
        app = application;
    }

    @Provides
    @Singleton
    CocosApplication provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return app;
    }
}
