/*
 * Redirects an outgoing OkHttp request according to its "urlname" header. A known value picks a
 * base URL from ApiConfig, and that URL's scheme, host and port replace those of the request while
 * the path and query stay. The header is stripped before the request goes on. Requests without the
 * header pass through unchanged.
 */
package com.qualador.ace.api;

import java.io.IOException;
import java.util.List;

import com.qualador.ace.ApiConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于改变Retrofit的BaseUrl
 */
public final class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        // This URL is the incoming URL, without an override
        Request originalRequest = chain.request();
        HttpUrl originalUrl = originalRequest.url();

        // New Request
        Request.Builder requestBuilder = originalRequest.newBuilder();

        // Get the urlname header objects; if there are none, continue.
        List<String> listUrlName = originalRequest.headers("urlname");
        HttpUrl baseUrl = null;

        // Only the first urlname value is read; any further values are dropped along with the
        // header.
        if (listUrlName != null && listUrlName.size() > 0) {

            // remove the urlname header object now that we've got it
            requestBuilder.removeHeader("urlname");

            String urlNameVal = listUrlName.get(0);
            // For example, "neighbor" selects getC2cApiUrl and "static" selects getStaticUrl; any
            // other value leaves baseUrl null.
            switch (urlNameVal) {
                case "portial":
                    baseUrl = HttpUrl.parse(ApiConfig.getPortalApiUrl());
                    break;
                case "neighbor":
                    baseUrl = HttpUrl.parse(ApiConfig.getC2cApiUrl());
                    break;
                case "ironman":
                    baseUrl = HttpUrl.parse(ApiConfig.getErpApiUrl());
                    break;
                case "weixin":
                    baseUrl = HttpUrl.parse(ApiConfig.getWeixinApiUrl());
                    break;
                case "pgy":
                    baseUrl = HttpUrl.parse(ApiConfig.getPgyerUrl());
                    break;
                case "static":
                    baseUrl = HttpUrl.parse(ApiConfig.getStaticUrl());
                    break;
                default:
                    break;
            }

            // An unknown name, or a config URL that HttpUrl.parse cannot read, leaves baseUrl
            // null; the request then keeps its original URL but loses the urlname header.
            if (baseUrl == null) {
                return chain.proceed(requestBuilder.build());
            }

            // Rebuild the URL
            HttpUrl newUrl = originalUrl
                    .newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();
            Request newRequest = requestBuilder
                    .url(newUrl)
                    .build();

            return chain.proceed(newRequest);
        }

        return chain.proceed(originalRequest);
    }
}
