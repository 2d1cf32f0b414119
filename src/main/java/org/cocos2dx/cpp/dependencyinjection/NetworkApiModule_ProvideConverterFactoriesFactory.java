/*
 * Supplies the default converter list by calling the module on every get, and rejects a null
 * result with the given message. Caching to one list comes from the DoubleCheck wrapper the
 * injector applies. The static proxy calls the module method directly, with no null check.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import retrofit2.Converter;

public final class NetworkApiModule_ProvideConverterFactoriesFactory implements Factory<List<Converter.Factory>> {
  private final NetworkApiModule module;

  public NetworkApiModule_ProvideConverterFactoriesFactory(NetworkApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Converter.Factory> get() {
    return Preconditions.checkNotNull(
        module.provideConverterFactories(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Converter.Factory>> create(NetworkApiModule module) {
    return new NetworkApiModule_ProvideConverterFactoriesFactory(module);
  }

  /** Proxies {@link NetworkApiModule#provideConverterFactories()} */
  public static List<Converter.Factory> proxyProvideConverterFactories(NetworkApiModule instance) {
    return instance.provideConverterFactories();
  }
}
