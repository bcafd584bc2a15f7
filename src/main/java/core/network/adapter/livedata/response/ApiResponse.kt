package core.network.adapter.livedata.response

import retrofit2.Response

/**
 * What one Retrofit call gave: a body, no body, or an error with its code and message.
 */
sealed class ApiResponse<T> {
    companion object {
        /**
         * A call that failed before any HTTP answer (no connection, a body that would not parse)
         * has code 0.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(0, error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                val msg = response.errorBody()?.string()
                ApiErrorResponse(response.code(), if (msg.isNullOrEmpty()) response.message() else msg)
            }
        }
    }
}

/**
 * HTTP 204, or a successful answer without a body.
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val code: Int, val errorMessage: String) : ApiResponse<T>()
