/*
 * Adds JSON content type, device, app, version and token headers to every request, reading the
 * device, app and token values afresh each time.
 */
package com.qualador.ace.api;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {

    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request requestInterception = chain.request();
        Request.Builder requestBuilder = requestInterception.newBuilder();
        requestBuilder.addHeader("Content-type", "application/json");
        requestBuilder.addHeader("Device-Key", AhsApplication.Companion.getInstance().getDeviceUuid());
        requestBuilder.addHeader("App-Id", AhsApplication.Companion.getInstance().getAppName());
        requestBuilder.addHeader("App-Version", "1.1.64");
        // addHeader rejects null, so a null token makes the request fail; it also appends, so any
        // existing header of that name stays alongside.
        requestBuilder.addHeader("authorization", UserPrefs.getInstance().getToken());
        requestInterception = requestBuilder.build();
        return chain.proceed(requestInterception);
    }
}
