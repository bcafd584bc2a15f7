package com.qualador.ace.api;

import androidx.lifecycle.LiveData;

/**
 * A LiveData class that has `null` value.
 */
public final class EmptyLiveData<T> extends LiveData<T> {
    /**
     * Creates a liveData whose value is `null`.
     */
    private EmptyLiveData(){
        //noinspection ConstantConditions
        postValue(null);
    }

    /**
     * Factory of {@link EmptyLiveData}
     */
    public static final EmptyLiveDataFactory factory = new EmptyLiveDataFactory();
    public static final class EmptyLiveDataFactory {
        private EmptyLiveDataFactory() {
        }
        /**
         * Returns a fresh instance on each call, so no LiveData is shared between callers and each
         * one starts with a null value.
         */
        public final <T> LiveData<T> create() {
            return new EmptyLiveData<T>();
        }
    }
}
