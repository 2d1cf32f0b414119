/*
 * Supplies the module's base URL string to the graph through get, which rejects a null URL. The
 * static proxy gives the same value without that check.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkApiModule_ProvideBaseUrlFactory implements Factory<String> {
  private final NetworkApiModule module;

  public NetworkApiModule_ProvideBaseUrlFactory(NetworkApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A null URL fails here, before Retrofit ever tries to build with it.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkApiModule module) {
    return new NetworkApiModule_ProvideBaseUrlFactory(module);
  }

  /** Proxies {@link NetworkApiModule#provideBaseUrl()} */
  public static String proxyProvideBaseUrl(NetworkApiModule instance) {
    return instance.provideBaseUrl();
  }
}
