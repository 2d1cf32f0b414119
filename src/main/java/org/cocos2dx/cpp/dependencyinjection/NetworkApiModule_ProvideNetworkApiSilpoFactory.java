/*
 * Dagger factory that yields a NetworkApi2 by passing the Retrofit from retrofitProvider to
 * NetworkApiModule.provideNetworkApiSilpo. Callers either build it with create and call get, or
 * skip the providers with proxyProvideNetworkApiSilpo.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkApiModule_ProvideNetworkApiSilpoFactory
  implements Factory<NetworkApi2>
{
  private final NetworkApiModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  public NetworkApiModule_ProvideNetworkApiSilpoFactory(NetworkApiModule module, Provider<Retrofit> retrofitProvider)
  {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside get.
    assert (module != null);
    this.module = module;
    assert (retrofitProvider != null);
    this.retrofitProvider = retrofitProvider;
  }
  
  @Override
  public NetworkApi2 get()
  {
    // A Retrofit is fetched from the provider on each call, and a null result from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideNetworkApiSilpo(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<NetworkApi2> create(NetworkApiModule module, Provider<Retrofit> retrofitProvider)
  {
    return new NetworkApiModule_ProvideNetworkApiSilpoFactory(module, retrofitProvider);
  }
  
  public static NetworkApi2 proxyProvideNetworkApiSilpo(NetworkApiModule instance, Retrofit retrofit)
  {
    return instance.provideNetworkApiSilpo(retrofit);
  }
}
