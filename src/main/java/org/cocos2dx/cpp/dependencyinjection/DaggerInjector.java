/*
 * Wires the object graph once in initialize and then serves two inject calls, one for
 * CocosApplication and one for AppActivity. Providers are built in dependency order: context,
 * preferences, base URL, interceptors, HTTP client, converter factories, Retrofit, NetworkApi,
 * Gson, ApiService, then LocalizationManager. Most are wrapped in DoubleCheck, so one instance is
 * made lazily and reused. The base URL and interceptor providers are not wrapped and call their
 * module each time. The Builder requires an ApplicationModule and creates default network modules
 * when none are given.
 */
package org.cocos2dx.cpp.dependencyinjection;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppActivity_MembersInjector;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerInjector implements Injector {
  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<String> provideBaseUrlProvider;

  private Provider<List<Interceptor>> provideInterceptorsProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<List<Converter.Factory>> provideConverterFactoriesProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetworkApi> provideNetworkApiProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ApiService> apiServiceProvider;

  private MembersInjector<CocosApplication> cocosApplicationMembersInjector;

  private Provider<LocalizationManager> localizationManagerProvider;

  private MembersInjector<AppActivity> appActivityMembersInjector;

  private DaggerInjector(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is read when the next one is built, so moving a line above its
   * dependencies would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.userPreferencesProvider =
        DoubleCheck.provider(UserPreferences_Factory.create(provideContextProvider));
    this.provideBaseUrlProvider = NetworkApiModule_ProvideBaseUrlFactory.create(builder.networkApiModule);
    this.provideInterceptorsProvider = NetworkApiModule_ProvideInterceptorsFactory.create(builder.networkApiModule);
    // Because the client is cached, the unscoped interceptor list is requested only once, when the
    // client is first built.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
          NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, this.provideInterceptorsProvider));
    this.provideConverterFactoriesProvider = DoubleCheck.provider(NetworkApiModule_ProvideConverterFactoriesFactory.create(builder.networkApiModule));
    this.provideRetrofitProvider = DoubleCheck.
            provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, this.provideBaseUrlProvider, provideOkHttpClientProvider, provideConverterFactoriesProvider));
    this.provideNetworkApiProvider = DoubleCheck
                    .provider(NetworkApiModule_ProvideNetworkApiFactory.create(builder.networkApiModule, this.provideRetrofitProvider));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // ApiService is cached, so CocosApplication.request() and any later injection see the same
    // instance.
    this.apiServiceProvider =
        DoubleCheck.provider(
            ApiService_Factory.create(provideNetworkApiProvider, provideGsonProvider));
    // Members injectors are not cached; each keeps its providers and reads them when inject is
    // called.
    this.cocosApplicationMembersInjector =
        CocosApplication_MembersInjector.create(userPreferencesProvider, apiServiceProvider);
    // LocalizationManager is created on the first AppActivity injection and reused after that.
    this.localizationManagerProvider = DoubleCheck.provider(LocalizationManager_Factory.create());
    this.appActivityMembersInjector =
        AppActivity_MembersInjector.create(localizationManagerProvider);
  }

  @Override
  public void inject(CocosApplication cocosApplication) {
    cocosApplicationMembersInjector.injectMembers(cocosApplication);
  }

  @Override
  public void inject(AppActivity activity) {
    appActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private NetworkApiModule networkApiModule;
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Only applicationModule is required, since it holds the application instance; a missing
     * network module is replaced by a new default instance.
     */
    public Injector build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkApiModule == null) {
        this.networkApiModule = new NetworkApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerInjector(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, so a module is unset only when
     * its setter was never called.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder networkApiModule(NetworkApiModule networkApiModule) {
      this.networkApiModule = Preconditions.checkNotNull(networkApiModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
