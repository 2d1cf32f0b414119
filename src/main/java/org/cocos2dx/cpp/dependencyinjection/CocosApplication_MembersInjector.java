/*
 * Fills the prefs and apiService fields of a CocosApplication from two providers; the injector
 * calls injectMembers from onCreate. Each provider's get runs at injection time, so the fields
 * hold whatever the providers return then. Instances are shared only if those providers cache.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link CocosApplication}.
 *
 */
public final class CocosApplication_MembersInjector implements MembersInjector<CocosApplication> {
  private final Provider<UserPreferences> prefsProvider;
  private final Provider<ApiService> apiServiceProvider;

  public CocosApplication_MembersInjector(
      Provider<UserPreferences> prefsProvider, Provider<ApiService> apiServiceProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CocosApplication> create(
      Provider<UserPreferences> prefsProvider, Provider<ApiService> apiServiceProvider) {
    return new CocosApplication_MembersInjector(prefsProvider, apiServiceProvider);
  }

  /**
   * A null instance is rejected with NullPointerException before either provider is asked for a
   * value.
   */
  @Override
  public void injectMembers(CocosApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Single-field variants that skip the null check and set only the field they name.
   */
  public static void injectPrefs(
      CocosApplication instance, Provider<UserPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectApiService(
      CocosApplication instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
