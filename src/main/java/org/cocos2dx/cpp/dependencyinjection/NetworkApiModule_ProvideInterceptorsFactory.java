/*
 * Supplies the module's interceptor list to the graph. get passes the list through unchanged and
 * fails on null, so an empty list is allowed and simply means a client with no interceptors.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

public final class NetworkApiModule_ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final NetworkApiModule module;

  public NetworkApiModule_ProvideInterceptorsFactory(NetworkApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Interceptor> get() {
    // Only null is rejected. The elements are not checked, and their order is the order the OkHttp
    // client adds them.
    return Preconditions.checkNotNull(
        module.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(NetworkApiModule module) {
    return new NetworkApiModule_ProvideInterceptorsFactory(module);
  }

  /** Proxies {@link NetworkApiModule#provideInterceptors()} */
  public static List<Interceptor> proxyProvideInterceptors(NetworkApiModule instance) {
    return instance.provideInterceptors();
  }
}
