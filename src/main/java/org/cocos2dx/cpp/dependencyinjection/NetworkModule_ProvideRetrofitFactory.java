/*
 * Dagger factory for Retrofit. get pulls a base URL, an OkHttpClient and a list of converter
 * factories from their providers and passes them, in that order, to NetworkModule.provideRetrofit.
 * The static create builds the factory. proxyProvideRetrofit calls the module directly with ready
 * values, skipping both the providers and the null check.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory
  implements Factory<Retrofit>
{
  private final NetworkModule module;
  private final Provider<String> baseUrlProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<List<Converter.Factory>> factoriesProvider;
  
  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<List<Converter.Factory>> factoriesProvider)
  {
    // Each assert runs only with Java assertions enabled, so a null provider may otherwise be
    // stored unnoticed.
    assert (module != null);
    this.module = module;
    assert (baseUrlProvider != null);
    this.baseUrlProvider = baseUrlProvider;
    assert (okHttpClientProvider != null);
    this.okHttpClientProvider = okHttpClientProvider;
    assert (factoriesProvider != null);
    this.factoriesProvider = factoriesProvider;
  }
  
  @Override
  public Retrofit get()
  {
    // All three providers are queried on each call, so unless they are scoped, each Retrofit may
    // get fresh inputs; a null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideRetrofit(this.baseUrlProvider.get(), this.okHttpClientProvider.get(), this.factoriesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Retrofit> create(NetworkModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<List<Converter.Factory>> factoriesProvider)
  {
    return new NetworkModule_ProvideRetrofitFactory(module, baseUrlProvider, okHttpClientProvider, factoriesProvider);
  }
  
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, String baseUrl, OkHttpClient okHttpClient, List<Converter.Factory> factories)
  {
    return instance.provideRetrofit(baseUrl, okHttpClient, factories);
  }
}
