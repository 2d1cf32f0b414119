/*
 * Builds the HTTP stack in layers: the interceptor list becomes one OkHttpClient, and that client
 * plus a base URL and converter factories becomes a Retrofit instance. The second Retrofit reuses
 * the first builder method and adds Gson conversion on top. All four provides are singletons, so
 * each instance is made once per component.
 */
package org.cocos2dx.cpp.dependencyinjection;

import com.google.gson.Gson;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("WeakerAccess")
@dagger.Module
class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors are added in list order, and OkHttp runs application interceptors in the
        // order they were added.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Provides
    @Singleton
    @Named("xml")
    Retrofit provideRetrofit(@Named("baseUrl") String baseUrl, OkHttpClient okHttpClient,
                             List<Converter.Factory> factories) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient);
        // Retrofit asks converter factories in the order they were added, and the first one that
        // can handle a type wins.
        for (Converter.Factory factory : factories) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }

    /**
     * Converts with the given factories first, then with the given Gson.
     */
    @Provides
    @Singleton
    @Named("silpo")
    Retrofit provideRetrofitJSON(@Named("baseUrlSilpo") String baseUrl, OkHttpClient okHttpClient,
                                 @Named("gson") List<Converter.Factory> factories, Gson gson) {
        // newBuilder carries over the URL, the client and the given factories, and the Gson
        // factory is added after all of them.
        return provideRetrofit(baseUrl, okHttpClient, factories).newBuilder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Default settings; because of the singleton scope, every consumer shares this one
        // instance.
        return new Gson();
    }
}
