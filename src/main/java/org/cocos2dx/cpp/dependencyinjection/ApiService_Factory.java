/*
 * Builds ApiService for the injector by taking a NetworkApi and a Gson from their providers on
 * every get call. Whether instances are shared therefore depends on those providers and on any
 * caching wrapper around this factory.
 */
package org.cocos2dx.cpp.dependencyinjection;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiService_Factory implements Factory<ApiService> {

  public ApiService_Factory(
      Provider<NetworkApi> networkApiProvider, Provider<Gson> gsonProvider) {
    assert networkApiProvider != null;
    this.networkApiProvider = networkApiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiService get() {
    return new ApiService(networkApiProvider.get(), gsonProvider.get());
  }

  public static Factory<ApiService> create(
      Provider<NetworkApi> networkApiProvider, Provider<Gson> gsonProvider) {
    return new ApiService_Factory(networkApiProvider, gsonProvider);
  }

  /** Proxies {@link ApiService#ApiService(NetworkApi, Gson)} */
  public static ApiService newApiService(Object networkApi, Gson gson) {
    return new ApiService((NetworkApi) networkApi, gson);
  }

  private final Provider<NetworkApi> networkApiProvider;
  private final Provider<Gson> gsonProvider;
}
