/*
 * Inspects each response body once the request completes. Code 10405010 schedules
 * LoginExpiredTask, and any code other than 200 schedules an error toast; both run on the main
 * thread. Reading the body consumes it, so its text is wrapped in a new ResponseBody with the
 * original content type and returned in a copy of the response.
 */
package com.qualador.ace.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import kotlin.jvm.internal.Ref;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 用于监听登录过期的拦截器
 */
public final class LoginInvalidInterceptor implements Interceptor {

    private final Handler mainHandler;

    public LoginInvalidInterceptor() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        final Request original = chain.request();
        //重新请求
        Response response = chain.proceed(original);
        ResponseBody responseBody = response.body();
        // string() reads the whole body into memory, which is why a fresh body is built before
        // returning.
        String body = responseBody.string();
        Log.d("LoginInvalidInterceptor", body);

        // 接口返回值不包含code就直接返回原body
        try {
            // A body that is not a JSON object throws here and skips both checks; the empty catch
            // lets the response continue.
            JSONObject responseBodyObject = new JSONObject(body);
            if (responseBodyObject.has("code") && responseBodyObject.getInt("code") == 10405010) {
                // Code 10405010 also passes the != 200 check below, so that response posts both
                // tasks.
                new Handler(Looper.getMainLooper()).post(new LoginExpiredTask(responseBodyObject));
            }

            if (responseBodyObject.has("code") && responseBodyObject.getInt("code") != 200) {
                final Ref.ObjectRef<String> messageRef = new Ref.ObjectRef<>();
                // getString throws if "message" is missing; the catch then swallows it and no
                // toast is shown.
                messageRef.element = responseBodyObject.getString("message");
                mainHandler.post(new ErrorToastTask(messageRef));
            }

        } catch (Exception ignore) {
        }

        MediaType contentType = response.body().contentType();
        ResponseBody newResponseBody = ResponseBody.create(contentType, body);
        return response.newBuilder().body(newResponseBody).build();
    }
}
