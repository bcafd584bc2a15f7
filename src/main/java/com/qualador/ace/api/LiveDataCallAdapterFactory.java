/*
 * Retrofit call adapter factory that accepts only service methods returning
 * LiveData<ApiResponse<X>> and gives LiveDataCallAdapter the inner X as the response body type.
 */
package com.qualador.ace.api;

import androidx.lifecycle.LiveData;

import core.network.adapter.livedata.response.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Factory of {@link LiveDataCallAdapter}
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?,?> get(Type returnType, Annotation annotations[], Retrofit retrofit){
        Class<?> rawType = getRawType(returnType);
        // Returning null lets Retrofit try the next registered factory for return types that are
        // not LiveData.
        if(rawType != LiveData.class) return null;

        Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
        rawType = getRawType(type);
        // A LiveData of anything other than ApiResponse throws instead of falling through to
        // another factory.
        if(rawType != ApiResponse.class)
            throw new IllegalArgumentException("type must be a resource");

        if(!(type instanceof ParameterizedType))
            throw new IllegalArgumentException("resource must be parameterized");

        // Example: LiveData<ApiResponse<User>> yields User as the response type.
        type = getParameterUpperBound(0, (ParameterizedType)type);
        return new LiveDataCallAdapter<>(type);
    }
}
