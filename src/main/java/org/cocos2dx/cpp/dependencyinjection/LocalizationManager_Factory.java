/*
 * Creates a new LocalizationManager on every get call, through one shared stateless factory
 * instance. A single reused manager comes only from the DoubleCheck wrapper the injector puts
 * around this factory.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;

public final class LocalizationManager_Factory implements Factory<LocalizationManager> {

  private static final LocalizationManager_Factory INSTANCE = new LocalizationManager_Factory();

  @Override
  public LocalizationManager get() {
    return new LocalizationManager();
  }

  public static Factory<LocalizationManager> create() {
    return INSTANCE;
  }

  /** Proxies {@link LocalizationManager#LocalizationManager()} */
  public static LocalizationManager newLocalizationManager() {
    return new LocalizationManager();
  }
}
