/*
 * Supplies the gson-named converter list, scalars then Gson, by calling the module on every get
 * and throwing if it returns null. Each call produces a new list, since the module builds one with
 * Arrays.asList every time. The static proxy skips the null check and calls the module directly.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import retrofit2.Converter;

public final class NetworkApiModule_ProvideConverterFactoriesJSONFactory implements Factory<List<Converter.Factory>> {
  private final NetworkApiModule module;

  public NetworkApiModule_ProvideConverterFactoriesJSONFactory(NetworkApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Converter.Factory> get() {
    return Preconditions.checkNotNull(
        module.provideConverterFactoriesJSON(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Converter.Factory>> create(NetworkApiModule module) {
    return new NetworkApiModule_ProvideConverterFactoriesJSONFactory(module);
  }

  /** Proxies {@link NetworkApiModule#provideConverterFactoriesJSON()} */
  public static List<Converter.Factory> proxyProvideConverterFactoriesJSON(NetworkApiModule instance) {
    return instance.provideConverterFactoriesJSON();
  }
}
