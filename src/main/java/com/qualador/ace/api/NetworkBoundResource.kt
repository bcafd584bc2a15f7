/*
 * Publishes loading, success or error Resource values through one MediatorLiveData. It first
 * observes the local value from getMessage and asks shouldFetch once whether to call the network.
 * When it fetches, the local value is re-emitted as loading while ResponseObserver waits for the
 * first ApiResponse from getData. A success is saved on the disk executor and then published on
 * the main thread. An empty response publishes a fresh getMessage value, and an error republishes
 * the local value with the error message and code. ApiBackedResource wraps an existing response
 * LiveData and always fetches.
 */
package com.qualador.ace.api

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.qualador.ace.AppExecutors
import com.qualador.ace.entiry.base.Model
import core.network.adapter.livedata.response.ApiEmptyResponse
import core.network.adapter.livedata.response.ApiErrorResponse
import core.network.adapter.livedata.response.ApiResponse
import core.network.adapter.livedata.response.ApiSuccessResponse

/**
 * A generic class that can provide a resource backed by both a local source and the network.
 */
abstract class NetworkBoundResource<ResultType> @MainThread
internal constructor(private val appExecutors: AppExecutors) {
    private val result = MediatorLiveData<Resource<ResultType>>()

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    init {
        // Emitting loading with no data before any source fires lets observers show progress at
        // once.
        result.value = Resource.factory.loading(null)

        val message = getMessage()
        result.addSource(message) { data ->
            result.removeSource(message)
            if (shouldFetch(data)) {
                observeSources(message)
            } else {
                result.addSource(message) { newData ->
                    setValue(Resource.factory.success(newData, "", 200))
                }
            }
        }
    }

    private fun observeSources(source: LiveData<ResultType>) {
        val data = getData()
        result.addSource(source) { newData ->
            setValue(Resource.factory.loading(newData))
        }
        result.addSource(data, ResponseObserver(data, source))
    }

    private inner class ResponseObserver(
        private val apiResponse: LiveData<ApiResponse<Model<ResultType>>>,
        private val source: LiveData<ResultType>
    ) : Observer<ApiResponse<Model<ResultType>>> {
        override fun onChanged(response: ApiResponse<Model<ResultType>>) {
            // Both sources detach on the first response, so later emissions of either reach result
            // only if a branch below re-adds one.
            result.removeSource(apiResponse)
            result.removeSource(source)

            if (response is ApiSuccessResponse) {
                appExecutors.diskIO.execute {
                    saveCallResult(processResponse(response.body))
                    // The published message falls back to resultMessage when message is null, and
                    // the status code is taken from the response body.
                    appExecutors.mainThread.execute { setValue(Resource.factory.success(response.body.data, if (response.body.message == null) response.body.resultMessage else response.body.message, response.body.code)) }
                }
            } else if (response is ApiEmptyResponse) {
                appExecutors.mainThread.execute {
                    result.addSource(getMessage()) { newData ->
                        setValue(Resource.factory.success(newData, "", 0))
                    }
                }
            } else if (response is ApiErrorResponse) {
                getStatus()
                result.addSource(source) { newData ->
                    setValue(Resource.factory.error(response.errorMessage, newData, response.code))
                }
            }
        }
    }

    // Hook invoked when the request fails, before the error is published.
    protected open fun getStatus() {

    }

    @WorkerThread
    protected open fun processResponse(response: Model<ResultType>): ResultType {
        return response.data
    }

    @WorkerThread
    protected abstract fun saveCallResult(item: ResultType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun getData(): LiveData<ApiResponse<Model<ResultType>>>

    @MainThread
    protected abstract fun getMessage(): LiveData<ResultType>

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Skipping a value equal to the current one avoids notifying observers again with the same
        // Resource.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    class ApiBackedResource<ResultType>(appExecutors: AppExecutors, private val apiResponse: LiveData<ApiResponse<Model<ResultType>>>) : NetworkBoundResource<ResultType>(appExecutors) {
        override fun saveCallResult(item: ResultType) {
        }

        override fun shouldFetch(data: ResultType?): Boolean {
            return true
        }

        override fun getData(): LiveData<ApiResponse<Model<ResultType>>> {
            return apiResponse
        }

        override fun getMessage(): LiveData<ResultType> {
            return EmptyLiveData.factory.create()
        }
    }
}
