/*
 * Calls the web screen's "common" JavaScript interface directly through DWebView's JsBridge, as
 * the page's script would. It reads the answer from the last JavaScript the shadow WebView
 * evaluated. call() opens CommonWebActivity on a test's first call and reuses its DWebView.
 * answered() returns the callback script, or null when none has run. The tests cover a token
 * answered at once, a token answered after a WeChat sign-in or after its cancellation, and the
 * page opening the exhibition and switching the main screen's tab.
 */
package com.qualador.ace.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.qualador.ace.wxapi.WXEntryActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import wendu.dsbridge.DWebView;

/** A page in the web screen calling the "common" object, as DSBridge's page script calls it. */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DWebView page;

    /** window._dsbridge.call("common.method", ...); the answer comes back as a call of the page's callback. */
    private void call(String method, String data) {
        // Created on a test's first call and kept, so later calls in the same test reach the same
        // web view and its pending callback.
        if (page == null) {
            Intent intent = new Intent(app, CommonWebActivity.class).putExtra("url", "https://h5.example/bill");
            page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get().findViewById(R.id.web_kit_view);
        }
        // Arguments are wrapped as DSBridge sends them: data holds the argument, and _dscbstub
        // names the page callback, here cb. The answer script calls cb and then deletes it.
        page.new JsBridge().call("common." + method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        // Idling the main looper runs whatever was posted, so an answer given at once is evaluated
        // before answered() reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String answered() {
        // Null while no script has been evaluated, as when a call is still waiting for sign-in.
        return shadowOf((WebView) page.getView()).getLastEvaluatedJavascript();
    }

    @Test
    public void aSignedInUsersTokenIsAnsweredAtOnce() {
        TestSession.signIn();
        call("getToken", "\"\"");
        // The answer wraps the token as data with code 0, and the page passes its .data to cb.
        assertEquals("cb({\"code\":0,\"data\":\"T1\"}.data);delete window.cb", answered());
    }

    @Test
    public void aPageWaitingForTheTokenGetsItAfterWeChatSignIn() throws Exception {
        try (ApiServer api = ApiServer.start(null)) {
            AhsApplication.Companion.getInstance().initSdks();
            // With the session cleared, getToken has no token to give. It starts a sign-in screen
            // and holds the callback instead of answering.
            UserPrefs.Companion.getInstance().clearSession();
            call("getToken", "\"\"");
            Intent signIn = shadowOf(app).getNextStartedActivity();
            // The sign-in intent carries bill=true, and nothing has been answered yet.
            assertTrue(signIn.getBooleanExtra("bill", false));
            assertNull(answered());

            WXEntryActivityTest.installWeChat();
            Robolectric.buildActivity(WXEntryActivity.class, signIn).setup();
            // The state of the WeChat auth request is read back, so the reply built next carries
            // that same state.
            String state = shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_sendauth_req_state");
            // Registered before the reply activity runs, so exchanging code C3 on the weixin host
            // yields token T9.
            api.respond("weixin", "POST", "/api/resident/register_or_login_by_wechat_mobile_auth_code", "{\"code\":200,\"data\":{\"token\":\"T9\"}}");
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    WXEntryActivityTest.fromWeChat(BaseResp.ErrCode.ERR_OK, "C3", state)).setup().get();
            // Waits, up to about 5 s, until the reply activity finishes; only then is the answer
            // checked.
            TestSession.await(entry::isFinishing);
            assertEquals("cb({\"code\":0,\"data\":\"T9\"}.data);delete window.cb", answered());
        }
    }

    @Test
    public void aPageWaitingForTheTokenIsAnsweredWhenWeChatSignInIsCancelled() {
        AhsApplication.Companion.getInstance().initSdks();
        UserPrefs.Companion.getInstance().clearSession();
        call("getToken", "\"\"");
        Intent signIn = shadowOf(app).getNextStartedActivity();
        WXEntryActivityTest.installWeChat();
        Robolectric.buildActivity(WXEntryActivity.class, signIn).setup();
        String state = shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_sendauth_req_state");
        Robolectric.buildActivity(WXEntryActivity.class,
                WXEntryActivityTest.fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null, state)).setup();
        // On cancel the callback still runs, with code 0 and no data, so the page's .data is
        // undefined and it is not left waiting.
        assertEquals("cb({\"code\":0}.data);delete window.cb", answered());
    }

    @Test
    public void thePageOpensTheExhibitionAndTheFashionTab() {
        TestSession.signIn();
        // MainActivity is built first so jumpNewFashion has a main screen whose pager it can
        // switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        call("jumpOnlineShow", "{}");
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), show.getComponent().getClassName());
        // The exhibition URL carries the signed-in token T1 as a query parameter.
        assertEquals("https://www.recycle-app.example/onlineExhibition/index?token=T1", show.getStringExtra("url"));

        call("jumpNewFashion", "{}");
        // Index 2 is the third tab. jumpNewFashion also starts MainActivity, which the next
        // assertion checks.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
