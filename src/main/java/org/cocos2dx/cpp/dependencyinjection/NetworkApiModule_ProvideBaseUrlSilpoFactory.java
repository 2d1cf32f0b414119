/*
 * Supplies the second base URL by calling the module on every get. It throws NullPointerException
 * with the given message if the module returns null. The static proxy calls the same module method
 * directly, without that check.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkApiModule_ProvideBaseUrlSilpoFactory implements Factory<String> {
  private final NetworkApiModule module;

  public NetworkApiModule_ProvideBaseUrlSilpoFactory(NetworkApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideBaseUrlSilpo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkApiModule module) {
    return new NetworkApiModule_ProvideBaseUrlSilpoFactory(module);
  }

  /** Proxies {@link NetworkApiModule#provideBaseUrlSilpo()} */
  public static String proxyProvideBaseUrlSilpo(NetworkApiModule instance) {
    return instance.provideBaseUrlSilpo();
  }
}
