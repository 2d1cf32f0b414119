/*
 * Wraps the app's network calls behind callback-style methods. getMoreApps fetches the catalog and
 * hands only its app list to the caller. checkCode turns a code into a hash on a pool thread,
 * sends it, then decrypts and parses the reply into one outcome. RetrofitHelper.exec runs each
 * call and applies a Mapper to the decoded body. Results reach callers only through Callback, and
 * SimpleCallback supplies default error logging and a toast.
 */
package org.cocos2dx.cpp.dependencyinjection;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.cocos2dx.cpp.misc.HCCode;
import org.cocos2dx.cpp.misc.RetrofitHelper;
import org.cocos2dx.cpp.models.App;
import org.cocos2dx.cpp.models.MoreAppsResponse;
import org.cocos2dx.cpp.models.SilpoCodeResponse;

@Singleton
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ApiService {
    private static final String TAG = ApiService.class.getSimpleName();
    // One helper per service runs every call; it is created here rather than supplied by the
    // injector.
    private final RetrofitHelper retrofit = new RetrofitHelper();
    private final NetworkApi networkApi;
    private final Gson gson;

    @Inject
    ApiService(NetworkApi networkApi, Gson gson) {
        this.networkApi = networkApi;
        this.gson = gson;
    }

    // The platform query is always "android". The mapper keeps only the apps field, so the
    // callback receives List<App> rather than the response wrapper.
    public void getMoreApps(String lang, final Callback<List<App>> callback) {
        retrofit.exec(networkApi.getMoreApps("android", lang), callback, (MoreAppsResponse val) -> val.apps);
    }

    // Success means the server accepted the usage and the level it opened equals character. For
    // character 3, LevelOpened 3 gives onSuccess(3) and LevelOpened 5 gives
    // CodeAlreadyUsedException. UsageOk false gives InvalidCodeException whatever the level.
    public void checkCode(String code, int character, Callback<Integer> callback) {
        // Hashing and starting the request both run on the pool executor, off the calling thread.
        CocosApplication.async(() -> {
            String hash;
            try {
                hash = HCCode.encrypt(code, character);
            } catch (Exception e) {
                // Reported on the main thread and finished, as a failed request is.
                CocosApplication.mainThread(() -> {
                    callback.onError(e);
                    callback.onFinally();
                });
                return;
            }
            retrofit.exec(networkApi.checkCode(hash), new Callback<String>() {
                @Override
                public void onSuccess(String val) {
                    String response;
                    // A reply that cannot be decrypted goes through this adapter's own onError, so
                    // the caller gets an error and never a success.
                    try {
                        response = HCCode.decryptResponse(val);
                    } catch (Exception e) {
                        onError(e);
                        return;
                    }
                    // The decrypted text is read as JSON, and only the UsageOk and LevelOpened
                    // fields decide the result.
                    SilpoCodeResponse codeResponse = gson.fromJson(response, SilpoCodeResponse.class);
                    if (codeResponse.UsageOk) {
                        if (character == codeResponse.LevelOpened) {
                            callback.onSuccess(character);
                        } else {
                            callback.onError(new HCCode.CodeAlreadyUsedException());
                        }
                    } else {
                        callback.onError(new HCCode.InvalidCodeException());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    callback.onError(t);
                }

                @Override
                public void onFinally() {
                    callback.onFinally();
                }
            });
        });
    }

    // Lets callers implement only onSuccess. Errors are logged and shown as a short toast of the
    // exception message through the application context, and onFinally does nothing.
    public static abstract class SimpleCallback<T> implements Callback<T> {
        @Override
        public void onError(Throwable t) {
            Log.e(SimpleCallback.class.getSimpleName(), "network error", t);
            Toast.makeText(CocosApplication.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinally() {
        }
    }

    // onFinally is the completion hook; on a hashing failure checkCode calls it right after
    // onError.
    public interface Callback<T> {
        void onSuccess(T val);
        void onError(Throwable t);
        void onFinally();
    }

    // Converts a decoded body V into the value T given to a callback, as the lambda in getMoreApps
    // does.
    public interface Mapper<V, T> {
        T map(V val);
    }
}
