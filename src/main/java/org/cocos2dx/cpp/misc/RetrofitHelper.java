/*
 * Runs a Retrofit call asynchronously and routes the result to an ApiService.Callback. The body,
 * passed through a mapper, goes to onSuccess, any failure goes to onError, and onFinally follows
 * in every case. The overload without a mapper maps the body to itself.
 */
package org.cocos2dx.cpp.misc;

import android.util.Log;

import org.cocos2dx.cpp.dependencyinjection.ApiService;
import org.cocos2dx.cpp.dependencyinjection.CocosApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHelper {

    public <T> void exec(Call<T> call, final ApiService.Callback<T> callback) {
        // Identity mapper, so C and T are the same type here.
        exec(call, callback, (t -> t));
    }

    public <T, C> void exec(final Call<C> call, final ApiService.Callback<T> callback, ApiService.Mapper<C, T> mapper) {
        // The enqueue is issued from inside the runnable given to CocosApplication.mainThread.
        CocosApplication.mainThread(() -> {
            call.enqueue(new Callback<C>() {
                @Override
                public void onResponse(Call<C> call, Response<C> response) {

                    // A successful status with a null body does not count as success; it falls
                    // through to the error branches.
                    if (response.isSuccessful() && response.body() != null ) {
                        callback.onSuccess(mapper.map(response.body()));
                        Log.wtf("HTTP RESPONSE", "OK");
                    } else if(response.errorBody() != null){
                        // an error status with a body is reported as an error too
                        callback.onError(new Exception(response.message()));
                        Log.wtf("HTTP RESPONSE", "OK!200");
                    } else {
                        callback.onError(new Exception(response.message()));
                        Log.wtf("HTTP RESPONSE", "Error");
                    }
                    // Runs after whichever of onSuccess or onError was called.
                    callback.onFinally();
                }

                @Override
                public void onFailure(Call<C> call, Throwable t) {
                    Log.wtf("HTTP RESPONSE", "Network Erro");
                    callback.onError(t);
                    callback.onFinally();
                }
            });
        });
    }
}
