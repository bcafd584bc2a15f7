/*
 * Drives the phone login screen under Robolectric: sending a code with its countdown, logging in,
 * binding a phone, refusals, and the agreement links. setUp clears the stored session and routes
 * RxJava's computation scheduler to a TestScheduler, so the countdown moves only when the test
 * advances it. It also queues the resident profile and annual bill answers that follow a login,
 * and tearDown resets the RxJava hooks. In the first test, the test instance itself registers with
 * EventBus to count PlaceholderState events.
 */
package com.qualador.ace.module.login;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualador.ace.ApiConfig;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.common.webview.NormalWebActivity;
import com.qualador.ace.event.PlaceholderState;
import com.qualador.ace.TestApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Virtual clock that replaces the computation scheduler; it stands still until advanceTimeBy
     * is called.
     */
    private final TestScheduler clock = new TestScheduler();
    @Rule
    public final TestApi api = new TestApi();
    /**
     * Number of PlaceholderState events received while this instance is registered with EventBus.
     */
    private int logins;

    @Subscribe
    public void onLogin(PlaceholderState event) {
        logins++;
    }

    @Before
    public void setUp() {
        UserPrefs.Companion.getInstance().clearSession();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Profile answer after login; the userCode U9 of its first loginInfoList entry is what the
        // first test expects to be stored.
        api.respond("portal", "GET", "/api/resident/1/getResidentUser", ok("{\"userName\":\"Li\",\"userHead\":\"\",\"userType\":\"1\","
                + "\"tel\":\"13800000000\",\"openid\":\"\",\"loginInfoList\":[{\"userCode\":\"U9\"}]}"));
        // Requested after a login with the new token, as the first test checks.
        api.respond("weixin", "GET", "/api/annual_bill/calculate", ok("null"));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds the screen with the given intent (null is accepted in one test) and fills in the
     * phone and code fields.
     */
    private LoginActivity open(Intent intent, String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(phone);
        ((EditText) login.findViewById(R.id.phone_password_et)).setText(code);
        return login;
    }

    @Test
    public void phoneLoginSendsCodeLogsInAndStoresTheResident() throws Exception {
        api.respond("portal", "GET", "/api/sms/1/getMobileValidate/13800000000", ok("1"));
        api.respond("weixin", "POST", "/api/resident/login_by_mobile", ok("{\"token\":\"T9\"}"));
        EventBus.getDefault().register(this);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView apply = login.findViewById(R.id.apply_code);
        // The code button stays unclickable until a phone number is entered.
        assertFalse(apply.isClickable());
        ((EditText) login.findViewById(R.id.phone_number_et)).setText("13800000000");
        assertTrue(apply.isClickable());

        apply.performClick();
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/api/sms/1/getMobileValidate/13800000000", api.takeRequest("portal").getPath());
        // One virtual second moves the countdown from its start to 59s.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        await(() -> "59s".contentEquals(apply.getText()));

        ((EditText) login.findViewById(R.id.phone_password_et)).setText("1234");
        login.findViewById(R.id.login_submit).performClick();
        // A successful login finishes the activity, which marks the end of the flow.
        await(login::isFinishing);
        // EventBus.getDefault() is process-wide, so the test instance is unregistered once the
        // login is done.
        EventBus.getDefault().unregister(this);

        // The first weixin request is the login POST, and its body must carry both the phone
        // number and the code.
        String body = api.takeRequest("weixin").getBody().readUtf8();
        assertTrue(body, body.contains("13800000000") && body.contains("1234"));
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        assertEquals("T9", prefs.getToken());
        assertEquals("U9", prefs.getUserCode());
        assertTrue(prefs.getLoginStatus());
        // Exactly one PlaceholderState was posted during the login.
        assertEquals(1, logins);
        // The bill calculation follows the login and uses the new token T9.
        assertEquals("/api/annual_bill/calculate?token=T9", api.takeRequest("weixin").getPath());
    }

    @Test
    public void bindVariantBindsThePhone() throws Exception {
        api.respond("weixin", "POST", "/api/resident/bind_mobile", ok("{\"token\":\"T7\"}"));
        // The loginTypeKey extra selects the phone-binding variant, which changes the title and
        // the request.
        Intent intent = new Intent().putExtra(LoginActivity.loginTypeKey, LoginActivity.loginTypeBindPhone);
        LoginActivity login = open(intent, "13800000000", "1234");
        assertEquals("为了您的账号安全，请完善手机号", ((TextView) login.findViewById(R.id.login_title)).getText().toString());

        login.findViewById(R.id.login_submit).performClick();
        await(login::isFinishing);
        RecordedRequest bind = api.takeRequest("weixin");
        // Binding sends the mobile number and code as query parameters rather than in a body.
        assertEquals("/api/resident/bind_mobile?mobile=13800000000&validateCode=1234", bind.getPath());
        assertEquals("T7", UserPrefs.Companion.getInstance().getToken());
    }

    @Test
    public void refusedOrIncompleteLoginStaysOpen() {
        api.respond("weixin", "POST", "/api/resident/login_by_mobile",
                "{\"code\":1001,\"message\":\"验证码错误\",\"resultMessage\":\"\",\"data\":null}");
        // A seven-digit number and an empty code, so the first submit is rejected for the phone
        // number.
        LoginActivity login = open(null, "1380000", "");
        View submit = login.findViewById(R.id.login_submit);
        submit.performClick();
        // Runs the main looper so that the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_number_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.phone_password_et)).setText("1234");
        // The first test logs in without touching the agreement, so the box starts agreed; this
        // click unticks it, and the later click ticks it again.
        login.findViewById(R.id.iv_Agreement).performClick();
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.iv_Agreement).performClick();
        submit.performClick();
        // Refusal code 1001 shows the answer's message, and the screen stays open and signed out.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPrefs.Companion.getInstance().getLoginStatus());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.tv_Agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text holds four clickable spans; the first one opens the user agreement.
        assertEquals(4, links.length);
        links[0].onClick(agreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), page.getComponent().getClassName());
        // The page url is the web base url followed by law/agreement.
        assertEquals(ApiConfig.getWebBaseUrl() + "law/agreement", page.getStringExtra("url"));
    }
}
