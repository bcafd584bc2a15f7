/*
 * Stand-in for the app's HTTP API server, which can't be had here. One okhttp MockWebServer on
 * 127.0.0.1 per logical host: weixin, portal (urlname "portial"), c2c (urlname "neighbor") and
 * static (the news and apk update JSON of static.example). Each request is answered with the JSON
 * that a run (the file DIR/HOST/METHOD/PATH.json, e.g. weixin/GET/api/banners.json; ".json" is
 * added even to a path that ends with it) or a test (respond) gives for its host, method and path;
 * the query string is ignored. With none it answers HTTP 404 with the envelope {code: 404, message}.
 * start() points ApiConfig at the servers through the system properties ace.api.HOST; close()
 * stops them and clears the properties.
 */
package apiserver;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ApiServer implements Closeable {

    private static final String[] HOSTS = {"weixin", "portal", "c2c", "static"};

    private final Map<String, MockWebServer> servers = new LinkedHashMap<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final File dir;

    private ApiServer(File dir) {
        this.dir = dir;
    }

    /** Starts one server per host; dir holds the answer files (null: answers come from respond only). */
    public static ApiServer start(File dir) throws IOException {
        ApiServer api = new ApiServer(dir);
        for (String host : HOSTS) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return api.answer(host, request.getMethod(), request.getRequestUrl().encodedPath());
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            api.servers.put(host, server);
            System.setProperty("ace.api." + host, "http://127.0.0.1:" + server.getPort());
        }
        return api;
    }

    /** Answers METHOD path on host with json (before any file). */
    public ApiServer respond(String host, String method, String path, String json) {
        answers.put(host + " " + method + " " + path, json);
        return this;
    }

    /** The next request that host got (method, path, headers, body), or null after 10 s. */
    public RecordedRequest takeRequest(String host) throws InterruptedException {
        return servers.get(host).takeRequest(10, TimeUnit.SECONDS);
    }

    private MockResponse answer(String host, String method, String path) {
        String json = answers.get(host + " " + method + " " + path);
        File file = new File(dir, host + "/" + method + path + ".json");
        if (json == null && dir != null && file.isFile()) {
            try {
                json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8");
        if (json == null) {
            return response.setResponseCode(404)
                    .setBody("{\"code\":404,\"message\":\"no answer for " + host + " " + method + " " + path + "\"}");
        }
        return response.setBody(json);
    }

    @Override
    public void close() throws IOException {
        for (Map.Entry<String, MockWebServer> e : servers.entrySet()) {
            e.getValue().shutdown();
            System.clearProperty("ace.api." + e.getKey());
        }
    }

    /** java apiserver.ApiServer DIR: serves DIR and prints the -D options that point the app at it; runs until killed. */
    public static void main(String[] args) throws Exception {
        start(new File(args[0]));
        for (String host : HOSTS) {
            System.out.println("-Dace.api." + host + "=" + System.getProperty("ace.api." + host));
        }
        Thread.currentThread().join();
    }
}
