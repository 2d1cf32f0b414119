/*
 * Makes the OkHttpClient from the interceptor list that its provider gives on each get call. The
 * module adds the interceptors in list order. A null client fails at once, and the static proxy
 * skips that check.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory
  implements Factory<OkHttpClient>
{
  private final NetworkModule module;
  /**
   * Asked only inside get, so the interceptor list is not built until a client is wanted.
   */
  private final Provider<List<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<List<Interceptor>> interceptorsProvider)
  {
    assert (module != null);
    this.module = module;
    assert (interceptorsProvider != null);
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get()
  {
    // Gets the interceptors first, then builds the client from them, and throws on a null client.
    return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.interceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<List<Interceptor>> interceptorsProvider)
  {
    return new NetworkModule_ProvideOkHttpClientFactory(module, interceptorsProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance, List<Interceptor> interceptors)
  {
    return instance.provideOkHttpClient(interceptors);
  }
}
