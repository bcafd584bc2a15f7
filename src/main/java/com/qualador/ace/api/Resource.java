/*
 * Holds a ResourceStatus together with data, a message and a numeric code, with all four fields
 * final. The nested factory builds LOADING, SUCCESS and ERROR instances, and equals, hashCode and
 * toString each use all four fields.
 */
package com.qualador.ace.api;

import android.util.Log;

import java.util.Objects;

/**
 * Resource that attached with proper status,
 * if a network operations went wrong,
 * putting a useful message to [message] can help user to adjust his behaviors
 * to a proper behavior.
 *
 * @param T Type of return value
 */
public final class Resource<T> {

    private final com.qualador.ace.repository.ResourceStatus status;
    private final T data;
    private final String message;
    /**
     * loading always sets 0 here; success and error take the code from the caller.
     */
    private final int code;

    public Resource(com.qualador.ace.repository.ResourceStatus status, T data, String message, int code) {

        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final com.qualador.ace.repository.ResourceStatus getStatus() {
        return this.status;
    }



    /**
     * Two resources are equal when all four fields match; status, data and message are compared
     * null-safely through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Resource) {
                Resource other = (Resource) o;
                if (Objects.equals(this.status, other.status)
                        && Objects.equals(this.data, other.data)
                        && Objects.equals(this.message, other.message)
                        && this.code == other.code) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0. For example, with status, data and message all null and code 5:
        // 0, then 0*31+0 = 0, then 0*31+0 = 0, then 0*31+5 = 5.
        int result = this.status != null ? this.status.hashCode() : 0;
        result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.code);
        return result;
    }

    @Override
    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ", code=" + this.code + ")";
    }

    /**
     * Helpering methods for quickly returning a certain status of resource
     */
    public static final ResourceFactory factory = new ResourceFactory();

    public static final class ResourceFactory {
        private ResourceFactory() {
        }
        /**
         * loading keeps whatever data is passed in, leaving the message null and the code 0.
         */
        public final <T> Resource<T> loading(T data) {
            return new Resource<>(com.qualador.ace.repository.ResourceStatus.LOADING, data, null, 0);
        }

        public final <T> Resource<T> success(T data, String message, int code) {
            // Every success logs its data at error level under the tag "yyy" before the Resource
            // is built.
            Log.e("yyy", "data = " + data);
            return new Resource<>(com.qualador.ace.repository.ResourceStatus.SUCCESS, data, message, code);
        }

        /**
         * error takes the message first and the data second, in the opposite order to success.
         */
        public final <T> Resource<T> error(String msg, T data, int code) {
            return new Resource<>(com.qualador.ace.repository.ResourceStatus.ERROR, data, msg, code);
        }
    }
}
