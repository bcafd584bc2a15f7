/*
 * Drives WXEntryActivity through WeChat sign-in and binding without the WeChat app. installWeChat
 * fakes its package, fromWeChat builds the answer intent the way the OpenSDK sends it, and a
 * TestApi rule stubs the weixin and portal servers. askedFor reads the state of the request the
 * activity sends to WeChat, and answer delivers a reply and waits for the activity to finish. The
 * tests check the requests sent, the saved UserPrefs session and the events posted.
 */
package com.qualador.ace.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.event.PlaceholderState;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's sign-in answers, sent to WXEntryActivity through the OpenSDK's channel as the WeChat app sends them. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stubs responses by server, method and path, and records the requests so takeRequest can read
     * them back.
     */
    @Rule
    public final TestApi api = new TestApi();

    /**
     * SDKs are initialised and the saved session is cleared before each test, so a sign-in left by
     * another test cannot change the outcome.
     */
    @Before
    public void setUp() {
        AhsApplication.Companion.getInstance().initSdks();
        UserPrefs.Companion.getInstance().clearSession();
    }

    /** What WeChat does with its answer: MMessageActV2.send from its own package to the app's .wxapi.WXEntryActivity. */
    public static Intent fromWeChat(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message goes out as though WeChat sent
        // it.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // send starts the target activity from the application context. Robolectric records that
        // intent instead of launching it, and the intent is returned for the test to deliver.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers a package with WeChat's name so the activity finds WeChat installed. Without it
     * the activity toasts and finishes, as the first test shows.
     */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The state of the authorization that the app asks WeChat for. */
    private String askedFor(Intent start) {
        // Building the activity with no answer in the intent makes it start WeChat's authorization
        // request, and that request's intent is then read back.
        Robolectric.buildActivity(WXEntryActivity.class, start).setup();
        return shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_sendauth_req_state");
    }

    private WXEntryActivity answer(Intent fromWeChat) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // Handling the result involves network calls, so the test waits through TestSession.await
        // until the activity is finishing before any check.
        TestSession.await(entry::isFinishing);
        return entry;
    }

    @Test
    public void withoutWeChatInstalledTheUserIsTold() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theAppAsksWeChatToSignInOrToBind() {
        installWeChat();
        assertEquals("login", askedFor(new Intent(app, WXEntryActivity.class)));
        assertEquals("bindWX", askedFor(new Intent(app, WXEntryActivity.class).setData(Uri.parse("afl://wxAccountMethod"))));
    }

    @Test
    public void anAuthorizationCodeSignsTheUserIn() throws Exception {
        // The weixin server turns code C1 into token T9, and the portal server then returns the
        // user for that token.
        api.respond("weixin", "POST", "/api/resident/register_or_login_by_wechat_mobile_auth_code", "{\"code\":200,\"data\":{\"token\":\"T9\"}}");
        api.respond("portal", "GET", "/api/resident/1/getResidentUser",
                "{\"code\":200,\"data\":{\"userName\":\"Li\",\"tel\":\"13900000000\",\"openid\":\"o9\",\"loginInfoList\":[{\"userCode\":\"U9\"}]}}");
        // Registered only around the answer, so the single PlaceholderState it counts comes from
        // this sign-in.
        Logins logins = new Logins();
        EventBus.getDefault().register(logins);
        answer(fromWeChat(BaseResp.ErrCode.ERR_OK, "C1", "login"));
        EventBus.getDefault().unregister(logins);

        assertEquals("C1", api.takeRequest("weixin").getRequestUrl().queryParameter("code"));
        RecordedRequest user = api.takeRequest("portal");
        assertEquals("T9", user.getRequestUrl().queryParameter("token"));
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        assertTrue(prefs.getLoginStatus());
        assertEquals("T9", prefs.getToken());
        assertEquals("Li", prefs.getUserName());
        assertEquals("13900000000", prefs.getTel());
        assertEquals("U9", prefs.getUserCode());
        assertEquals(1, logins.events.size());
    }

    @Test
    public void aCancelOrARefusedCodeLeavesTheUserSignedOut() throws Exception {
        // A cancelled answer carries no code, and the activity still finishes.
        assertTrue(answer(fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null, "login")).isFinishing());

        // For a 500 answer, its message is toasted and the session stays signed out with an empty
        // token.
        api.respond("weixin", "POST", "/api/resident/register_or_login_by_wechat_mobile_auth_code", "{\"code\":500,\"message\":\"code used\",\"data\":null}");
        answer(fromWeChat(BaseResp.ErrCode.ERR_OK, "C1", "login"));
        assertEquals("C1", api.takeRequest("weixin").getRequestUrl().queryParameter("code"));
        assertEquals("code used", ShadowToast.getTextOfLatestToast());
        assertFalse(UserPrefs.Companion.getInstance().getLoginStatus());
        assertEquals("", UserPrefs.Companion.getInstance().getToken());
    }

    @Test
    public void bindingSendsTheCodeToTheBindCall() throws Exception {
        // TestSession.signIn gives token T1. Binding stores the returned openid and leaves that
        // token in place.
        TestSession.signIn();
        api.respond("weixin", "POST", "/api/resident/bind_wechat_login_info_by_mobile_auth_code",
                "{\"code\":200,\"data\":{\"userName\":\"Li\",\"tel\":\"13800000000\",\"openid\":\"o9\"}}");
        answer(fromWeChat(BaseResp.ErrCode.ERR_OK, "C2", "bindWX"));

        assertEquals("C2", api.takeRequest("weixin").getRequestUrl().queryParameter("code"));
        assertEquals("o9", UserPrefs.Companion.getInstance().getOpenid());
        assertEquals("T1", UserPrefs.Companion.getInstance().getToken());
    }

    /**
     * Collects PlaceholderState events from EventBus while it is registered.
     */
    public static class Logins {
        final List<PlaceholderState> events = new ArrayList<>();

        @Subscribe
        public void on(PlaceholderState event) {
            events.add(event);
        }
    }
}
