package com.qualador.ace;

import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.io.UncheckedIOException;

import apiserver.ApiServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.rules.ExternalResource;

/** The API stand-in around each test of a class (a @Rule): started before its @Before, closed after its @After. */
public final class TestApi extends ExternalResource {
    private ApiServer server;
    private boolean signedIn;

    /** The API's envelope of a successful answer carrying data. */
    public static String ok(String data) {
        return "{\"code\":200,\"message\":\"\",\"resultMessage\":\"\",\"data\":" + data + "}";
    }

    /** The same for a signed-in resident: TestSession.signIn() before each test. */
    public TestApi signedIn() {
        signedIn = true;
        return this;
    }

    @Override
    protected void before() throws IOException {
        server = ApiServer.start(null);
        if (signedIn) {
            TestSession.signIn();
        }
    }

    @Override
    protected void after() {
        try {
            server.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void respond(String host, String method, String path, String json) {
        server.respond(host, method, path, json);
    }

    public RecordedRequest takeRequest(String host) throws InterruptedException {
        return server.takeRequest(host);
    }

    /** The next request that host got to a path starting with path, the others before it passed over. */
    public RecordedRequest takeRequest(String host, String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(host);
        } while (request != null && !request.getPath().startsWith(path));
        assertNotNull(path, request);
        return request;
    }
}
