/*
 * Builds a Retrofit Api with LiveDataCallAdapterFactory over an OkHttp client whose only
 * interceptor answers every request. It feeds the resulting LiveData into
 * NetworkBoundResource.ApiBackedResource and checks the Resource's status, data, message and code.
 * answer() fakes a reply with a given status and body. fetch() wires the pieces and waits for a
 * non-LOADING value. Each test passes its own interceptor, so no state carries between calls.
 */
package com.qualador.ace.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.TestSession;
import com.qualador.ace.entiry.base.Model;
import com.qualador.ace.repository.ResourceStatus;

import java.io.IOException;
import java.util.concurrent.Executor;

import core.network.adapter.livedata.response.ApiResponse;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The API's envelope, as AhsService's calls get it through LiveDataCallAdapterFactory, turned into
 * the screens' Resource by NetworkBoundResource.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceTest {

    interface Api {
        @GET("points")
        LiveData<ApiResponse<Model<String>>> points();
    }

    private static Interceptor answer(int code, String body) {
        // The interceptor returns a response without calling chain.proceed, so no connection is
        // made and the baseUrl host is never resolved.
        return chain -> new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("HTTP " + code)
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
    }

    private static Resource<String> fetch(Interceptor server) {
        Api api = new Retrofit.Builder().baseUrl("http://api.test/")
                .client(new OkHttpClient.Builder().addInterceptor(server).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build().create(Api.class);
        // Every executor runs its task on the calling thread, so the resource's steps run in order
        // without thread hops.
        Executor direct = Runnable::run;
        LiveData<Resource<String>> result = new NetworkBoundResource.ApiBackedResource<>(
                new AppExecutors(direct, direct, direct), api.points()).asLiveData();
        result.observeForever(resource -> { });
        // Unlike ApiChainTest.fetch, getValue() is not null-checked here, so a LiveData with no
        // value yet throws instead of waiting.
        TestSession.await(() -> result.getValue().getStatus() != ResourceStatus.LOADING);
        return result.getValue();
    }

    @Test
    public void envelopeIsASuccessWithItsDataCodeAndMessage() throws Exception {
        Resource<String> resource = fetch(answer(200, "{\"code\":200,\"resultMessage\":\"ok\",\"data\":\"12 points\"}"));
        assertEquals(ResourceStatus.SUCCESS, resource.getStatus());
        assertEquals("12 points", resource.getData());
        assertEquals("ok", resource.getMessage());
        assertEquals(200, resource.getCode());
    }

    @Test
    public void noContentIsAnEmptySuccess() throws Exception {
        // An empty 204 becomes ApiEmptyResponse: a success with no data and code 0, not 204.
        Resource<String> resource = fetch(answer(204, ""));
        assertEquals(ResourceStatus.SUCCESS, resource.getStatus());
        assertNull(resource.getData());
        assertEquals(0, resource.getCode());
    }

    @Test
    public void httpAndTransportFailuresAreErrors() throws Exception {
        // For a non-2xx answer, the body text becomes the message and the HTTP status becomes the
        // code.
        Resource<String> resource = fetch(answer(500, "server down"));
        assertEquals(ResourceStatus.ERROR, resource.getStatus());
        assertEquals("server down", resource.getMessage());
        assertEquals(500, resource.getCode());

        // Throwing from the interceptor fails the call before any answer.
        // ApiResponse.create(Throwable) then gives code 0 and the exception's message.
        resource = fetch(chain -> {
            throw new IOException("no route to host");
        });
        assertEquals(ResourceStatus.ERROR, resource.getStatus());
        assertEquals("no route to host", resource.getMessage());
        assertEquals(0, resource.getCode());
    }
}
