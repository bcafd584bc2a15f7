/*
 * Forwards each line printed by HttpLoggingInterceptor to the app's shared LogConfig logger.
 */
package com.qualador.ace.api;

import com.qualador.core.log.LogConfig;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger{

    HttpLogger() {}

    @Override
    public void log(String message) {
        LogConfig.logger.log(message);
    }
}
