package com.qualador.ace.api;

import androidx.lifecycle.LiveData;

import core.network.adapter.livedata.response.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A [LiveData] wraps [retrofit2.Call] so its data can be fetched
 * perfectly integrated with LifeCycle
 */
public final class CallLiveData<T> extends LiveData<ApiResponse<T>> {
    final Call<T> call;
    /**
     * A Retrofit Call can be executed only once. This flag keeps repeated onActive() calls from
     * enqueueing the same call again.
     */
    private AtomicBoolean executed = new AtomicBoolean(false);

    CallLiveData(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void onActive(){
        super.onActive();
        // protected against multi-subscription
        if(executed.compareAndSet(false, true)) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    // Failures and responses both become an ApiResponse, so observers handle a
                    // single value type either way.
                    CallLiveData.this.postValue(ApiResponse.Companion.create(throwable));
                }

                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    CallLiveData.this.postValue(ApiResponse.Companion.create(response));
                }
            });
        }
    }
}
