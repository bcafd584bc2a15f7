package com.qualador.ace.api;

import androidx.lifecycle.LiveData;

import core.network.adapter.livedata.response.ApiResponse;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Adapter of {@link LiveData}
 */
public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    /**
     * This is R already unwrapped from LiveData<ApiResponse<R>> by the factory. Retrofit uses it
     * to pick the body converter.
     */
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * Type of `R` in `LiveData<ApiResponse<R>>`
     * @return Reified type of `R`
     */
    @Override
    public Type responseType() {
        return responseType;
    }

    /**
     * produce an instance of [LiveData<R>] from [Call<R>].
     */
    @Override
    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        // Each adapted call gets its own CallLiveData, and so its own one-shot request.
        return new CallLiveData<>(call);
    }
}
