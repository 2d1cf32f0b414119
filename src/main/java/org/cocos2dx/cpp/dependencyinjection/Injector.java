/*
 * Component contract with one inject method per class whose @Inject fields must be filled, here
 * AppActivity and CocosApplication.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.Component;

import javax.inject.Singleton;

import org.cocos2dx.cpp.AppActivity;

@Singleton
@SuppressWarnings("unused")
@Component(modules = {NetworkModule.class, ApplicationModule.class})
public interface Injector {
    void inject(AppActivity activity);
    void inject(CocosApplication app);
}
