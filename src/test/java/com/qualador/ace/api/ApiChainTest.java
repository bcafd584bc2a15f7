/*
 * Runs AppRepository and CommunityRepository calls built on AhsService.FACTORY against a local
 * ApiServer. It checks the headers and query the calls carry, the host each call reaches, and what
 * an error code in the envelope does to the session. The rule starts the server and signs in
 * before each test, and setUp builds a fresh repository. fetch() observes a LiveData and waits
 * until it leaves LOADING. Recorded requests are read back per host name.
 */
package com.qualador.ace.api;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.event.PlaceholderData;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.repository.ResourceStatus;
import com.qualador.ace.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** AhsService as the repositories use it: its interceptors, the hosts that urlname picks, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class ApiChainTest {
    /**
     * signedIn() makes the rule call TestSession.signIn() once the server is up, so the session
     * token is T1 in every test.
     */
    @Rule
    public final TestApi api = new TestApi().signedIn();
    private AppRepository repository;

    @Before
    public void setUp() {
        // Runs after the rule's before(), so the service is created while the server is running.
        repository = new AppRepository(new AppExecutors(), AhsService.FACTORY.create());
    }

    static <T> Resource<T> fetch(LiveData<Resource<T>> live) {
        // The empty observer keeps the LiveData active, so its value is produced and kept.
        live.observeForever(r -> { });
        // Stops as soon as a value other than LOADING is set. If none comes within about 5 s, the
        // returned value may be null or LOADING, and the caller's assertions fail.
        TestSession.await(() -> live.getValue() != null && live.getValue().getStatus() != ResourceStatus.LOADING);
        return live.getValue();
    }

    @Test
    public void aCallCarriesTheSessionAndTheAppToItsHost() throws Exception {
        // ok("2") wraps 2 as the data of a code 200 envelope, served only on the weixin host.
        api.respond("weixin", "GET", "/mine/purse_transfer_status", ok("2"));
        Resource<Integer> count = fetch(repository.getMessageCount("T1"));
        assertEquals(ResourceStatus.SUCCESS, count.getStatus());
        assertEquals(Integer.valueOf(2), count.getData());
        assertEquals(200, count.getCode());

        RecordedRequest request = api.takeRequest("weixin");
        // The token travels twice, as the authorization header and as a token query parameter. The
        // urlname header must not reach the server, since it only picks the host.
        assertEquals("T1", request.getHeader("authorization"));
        assertEquals("T1", request.getRequestUrl().queryParameter("token"));
        assertEquals("ace_Android", request.getHeader("App-Id"));
        assertEquals("1.1.64", request.getHeader("App-Version"));
        assertFalse(request.getHeader("Device-Key").isEmpty());
        assertNull(request.getHeader("urlname"));
    }

    @Test
    public void eachUrlnameReachesItsOwnHost() {
        // Each answer sits on a different host name. A call sent to the wrong host would not get
        // these values back.
        api.respond("portal", "GET", "/api/resident/1/getAccountPointByToken", "{\"code\":200,\"data\":{\"validPoints\":7}}");
        api.respond("c2c", "GET", "/afl-c2c-business-gateway-service/neighbor_idle_product/G1/detail", "{\"code\":200,\"data\":{\"desc\":\"chair\"}}");
        api.respond("static", "GET", "/news/news.json", "{\"code\":200,\"data\":{\"news\":[]}}");
        CommunityRepository community = new CommunityRepository(new AppExecutors(), AhsService.FACTORY.create());

        // Compared with delta 0, so 7 must come back exactly as 7.0.
        assertEquals(7.0, fetch(repository.getIntegral("T1")).getData().getValidPoints(), 0);
        assertEquals("chair", fetch(community.getGoodsDetail("G1")).getData().getDesc());
        assertTrue(fetch(community.fetchNews()).getData().getNews().isEmpty());
    }

    @Test
    public void anExpiredSessionSignsOutAndAsksForWeChatAgain() {
        // Logouts collects PlaceholderData events. Registering just before the call and
        // unregistering after counts only the events it caused.
        Logouts logouts = new Logouts();
        EventBus.getDefault().register(logouts);
        // An HTTP 200 whose envelope carries this code and a resultMessage. The assertions below
        // expect a sign-out, one event and a start of WXEntryActivity.
        api.respond("weixin", "GET", "/mine/purse_transfer_status",
                "{\"code\":10405010,\"message\":\"expired\",\"resultMessage\":\"请重新登录\",\"data\":null}");
        fetch(repository.getMessageCount("T1"));
        EventBus.getDefault().unregister(logouts);

        UserPrefs prefs = UserPrefs.Companion.getInstance();
        assertFalse(prefs.getLoginStatus());
        // The token is cleared to "", not null.
        assertEquals("", prefs.getToken());
        assertEquals(1, logouts.events.size());
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherErrorCodeOnlyShowsItsMessage() {
        // A non-200 envelope code with only a message: the call's code is 500, the message is
        // toasted, and the session stays.
        api.respond("weixin", "GET", "/mine/purse_transfer_status", "{\"code\":500,\"message\":\"服务忙\",\"data\":null}");
        assertEquals(500, fetch(repository.getMessageCount("T1")).getCode());

        assertEquals("服务忙", ShadowToast.getTextOfLatestToast());
        assertTrue(UserPrefs.Companion.getInstance().getLoginStatus());
        // Null means no activity was started, so no sign-in screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static class Logouts {
        final List<PlaceholderData> events = new ArrayList<>();

        @Subscribe
        public void on(PlaceholderData event) {
            events.add(event);
        }
    }
}
