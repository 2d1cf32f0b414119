/*
 * Dagger factory that creates a UserPreferences from a Context supplied by ctxProvider.
 */
package org.cocos2dx.cpp.dependencyinjection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferences_Factory
  implements Factory<UserPreferences>
{
  private final Provider<Context> ctxProvider;
  
  public UserPreferences_Factory(Provider<Context> ctxProvider)
  {
    assert (ctxProvider != null);
    this.ctxProvider = ctxProvider;
  }
  
  @Override
  public UserPreferences get()
  {
    // No caching here: each get builds a new UserPreferences with a Context fetched anew from the
    // provider.
    return new UserPreferences(this.ctxProvider.get());
  }
  
  public static Factory<UserPreferences> create(Provider<Context> ctxProvider)
  {
    return new UserPreferences_Factory(ctxProvider);
  }
  
  /**
   * Builds one directly from a given Context, bypassing the provider.
   */
  public static UserPreferences newUserPreferences(Context ctx)
  {
    return new UserPreferences(ctx);
  }
}
