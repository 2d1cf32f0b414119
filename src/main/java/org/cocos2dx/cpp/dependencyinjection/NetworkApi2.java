/*
 * Retrofit interface that posts a CheckCodeModel body to the activate path, relative to its base
 * URL, and decodes the reply into the code response model.
 */
package org.cocos2dx.cpp.dependencyinjection;

import org.cocos2dx.cpp.models.CheckCodeModel;
import org.cocos2dx.cpp.models.SilpoCodeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@SuppressWarnings("unused")
interface NetworkApi2 {

    @Headers({"accept: */*", "accept-encoding: gzip, deflate"})
    @POST("activate")
    Call<SilpoCodeResponse> checkCode(@Body CheckCodeModel data);
}
