/*
 * Provides the parts Retrofit clients are built from: two named base URLs, an interceptor list,
 * two converter factory lists, and two API interfaces. Each interface's implementation is
 * generated by a named Retrofit instance. Interceptors are unscoped, so each request for them
 * returns a new list holding a new logging interceptor.
 */
package org.cocos2dx.cpp.dependencyinjection;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@SuppressWarnings("WeakerAccess")
@dagger.Module
class NetworkApiModule {
    
    @Provides
    @Named("baseUrl")
    String provideBaseUrl() {
        return "http://catalog.example/";
    }

    @Provides
    @Named("baseUrlSilpo")
    String provideBaseUrlSilpo() {
        return "https://activation.example/api/";
    }

    @Provides
    List<Interceptor> provideInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At BODY level, headers and full request and response bodies are logged for every call
        // made through a client that uses this list.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptors.add(interceptor);
        return interceptors;
    }

    @Singleton
    @Provides
    List<Converter.Factory> provideConverterFactories() {
        // Scalars comes first, so String return types such as the code check are handled before
        // the XML converter is tried.
        return Arrays.asList(ScalarsConverterFactory.create(), SimpleXmlConverterFactory.create());
    }

    @Singleton
    @Named("gson")
    @Provides
    List<Converter.Factory> provideConverterFactoriesJSON() {
        // The same order with Gson in place of XML; only the gson name tells this list apart from
        // the default one.
        return Arrays.asList(ScalarsConverterFactory.create(), GsonConverterFactory.create());
    }

    @Provides
    @Singleton
    NetworkApi provideNetworkApi(@Named("xml") Retrofit retrofit) {
        return retrofit.create(NetworkApi.class);
    }

    @Provides
    @Singleton
    NetworkApi2 provideNetworkApiSilpo(@Named("silpo") Retrofit retrofit) {
        return retrofit.create(NetworkApi2.class);
    }
}
