/*
 * Builds the NetworkApi from a Retrofit instance that it takes from its provider on each get call.
 * This factory keeps no instance of its own, so any reuse comes from how the provider and the
 * graph are scoped.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkApiModule_ProvideNetworkApiFactory
  implements Factory<NetworkApi>
{
  private final NetworkApiModule module;
  /**
   * Read lazily inside get, so the Retrofit instance is built only when a NetworkApi is actually
   * asked for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApiModule_ProvideNetworkApiFactory(NetworkApiModule module, Provider<Retrofit> retrofitProvider)
  {
    assert (module != null);
    this.module = module;
    assert (retrofitProvider != null);
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkApi get()
  {
    // Fetches Retrofit first, then lets the module build the API from it, and rejects a null
    // result.
    return Preconditions.checkNotNull(this.module.provideNetworkApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkApi> create(NetworkApiModule module, Provider<Retrofit> retrofitProvider)
  {
    return new NetworkApiModule_ProvideNetworkApiFactory(module, retrofitProvider);
  }

  public static NetworkApi proxyProvideNetworkApi(NetworkApiModule instance, Retrofit retrofit)
  {
    return instance.provideNetworkApi(retrofit);
  }
}
