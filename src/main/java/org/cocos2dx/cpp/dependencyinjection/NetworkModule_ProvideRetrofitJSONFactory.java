/*
 * Dagger factory for a second Retrofit, built by NetworkModule.provideRetrofitJSON. It takes the
 * same base URL, OkHttpClient and converter factory list as provideRetrofit, plus a Gson instance.
 * get resolves all four providers and hands their values to the module in that order.
 * proxyProvideRetrofitJSON does the same with given values and without the null check.
 */
package org.cocos2dx.cpp.dependencyinjection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitJSONFactory
  implements Factory<Retrofit>
{
  private final NetworkModule module;
  private final Provider<String> baseUrlProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<List<Converter.Factory>> factoriesProvider;
  private final Provider<Gson> gsonProvider;
  
  public NetworkModule_ProvideRetrofitJSONFactory(NetworkModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<List<Converter.Factory>> factoriesProvider, Provider<Gson> gsonProvider)
  {
    // The asserts check for null only when assertions are enabled at runtime.
    assert (module != null);
    this.module = module;
    assert (baseUrlProvider != null);
    this.baseUrlProvider = baseUrlProvider;
    assert (okHttpClientProvider != null);
    this.okHttpClientProvider = okHttpClientProvider;
    assert (factoriesProvider != null);
    this.factoriesProvider = factoriesProvider;
    assert (gsonProvider != null);
    this.gsonProvider = gsonProvider;
  }
  
  @Override
  public Retrofit get()
  {
    // Each call asks every provider again, gsonProvider included, and rejects a null Retrofit from
    // the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(this.module.provideRetrofitJSON(this.baseUrlProvider.get(), this.okHttpClientProvider.get(), this.factoriesProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Retrofit> create(NetworkModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<List<Converter.Factory>> factoriesProvider, Provider<Gson> gsonProvider)
  {
    return new NetworkModule_ProvideRetrofitJSONFactory(module, baseUrlProvider, okHttpClientProvider, factoriesProvider, gsonProvider);
  }
  
  /**
   * Static shortcut for callers that already hold the arguments; a null return from the module
   * passes through unchecked.
   */
  public static Retrofit proxyProvideRetrofitJSON(NetworkModule instance, String baseUrl, OkHttpClient okHttpClient, List<Converter.Factory> factories, Gson gson)
  {
    return instance.provideRetrofitJSON(baseUrl, okHttpClient, factories, gson);
  }
}
