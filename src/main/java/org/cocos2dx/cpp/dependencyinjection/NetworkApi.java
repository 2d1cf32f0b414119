/*
 * Retrofit interface for two requests: the catalog, decoded as MoreAppsResponse, and the code
 * check, whose raw string reply ApiService decrypts.
 */
package org.cocos2dx.cpp.dependencyinjection;

import org.cocos2dx.cpp.models.MoreAppsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@SuppressWarnings("unused")
interface NetworkApi {

    @GET("getxml")
    Call<MoreAppsResponse> getMoreApps(@Query("platform") String platform,
                                       @Query("lang") String language);

    @GET("http://checker.example/api/use")
    Call<String> checkCode(@Query("hash") String hash);
}
