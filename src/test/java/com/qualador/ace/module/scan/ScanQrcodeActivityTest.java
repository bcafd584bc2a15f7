/*
 * Feeds decoded QR text straight into the CameraPreview of ScanQrcodeActivity and checks where
 * each kind of code leads. Machine codes are posted to the portal scan endpoint with their query
 * parameters and the session token. Subscribe codes go to the weixin subscribe endpoint, and shop
 * links fetch a ticket and open a WeChat mini program. Other hosts, refusals and signed-out users
 * lead to a toast, an account-exception page or the sign-in screen. The TestApi rule signs in and
 * records requests, and camera permission is granted before any screen is built.
 */
package com.qualador.ace.module.scan;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.module.deliver.DeliveringActivity;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.qualador.zbarlib.CameraPreview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ScanQrcodeActivityTest {
    /**
     * Every query field here is checked later. handwareCode, sign, tradeNo and expireAt go into
     * the scan body, and deliverId reappears in the account-exception page.
     */
    private static final String MACHINE_CODE = "https://www.company.example/?action=open&handwareCode=H&sign=S&tradeNo=T&expireAt=1&deliverId=D";
    private static final String SCAN = "/public/api/miniapp/portal/1/scan";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * onDecoded must return true, meaning the preview accepted the text. The screen is returned
     * while still running, so each test can await its outcome.
     */
    private static ScanQrcodeActivity scan(String text) {
        ScanQrcodeActivity screen = Robolectric.buildActivity(ScanQrcodeActivity.class).setup().get();
        assertTrue(((CameraPreview) screen.findViewById(R.id.cp)).onDecoded(text));
        return screen;
    }

    @Test
    public void machineCodeOpensDelivering() throws Exception {
        api.respond("portal", "POST", SCAN, ok("{\"machineDeliverSessionId\":\"MS1\",\"jumpPageType\":2}"));
        ScanQrcodeActivity screen = scan(MACHINE_CODE);
        TestSession.await(screen::isFinishing);

        // The body sends expireAt as a number, and token T1 is the signed-in session's token.
        JSONObject body = new JSONObject(api.takeRequest("portal").getBody().readUtf8());
        assertEquals(1, body.getLong("expireAt"));
        assertEquals("H S T T1", body.getString("handwareCode") + " " + body.getString("sign") + " "
                + body.getString("tradeNo") + " " + body.getString("token"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeliveringActivity.class.getName(), next.getComponent().getClassName());
        // jumpPageType 2 from the answer travels as an int extra. expireAt and the other values
        // travel as strings, so expireAt arrives as the string 1.
        assertEquals("MS1 H 2 1 S", next.getStringExtra("machineDeliverSessionId") + " " + next.getStringExtra("handwareCode")
                + " " + next.getIntExtra("jumpPageType", 0) + " " + next.getStringExtra("expireAt") + " " + next.getStringExtra("sign"));
    }

    @Test
    public void machineCodeWithoutItsExpiryAsksNothing() throws Exception {
        // No answer is registered yet, so if this scan sent a request it would be the first one
        // the portal recorded.
        scan(MACHINE_CODE.replace("&expireAt=1", ""));
        shadowOf(Looper.getMainLooper()).idle();

        api.respond("portal", "POST", SCAN, ok("{\"machineDeliverSessionId\":\"MS1\",\"jumpPageType\":2}"));
        ScanQrcodeActivity screen = scan(MACHINE_CODE);
        TestSession.await(screen::isFinishing);
        // the first scan request the portal got is the second code's
        assertEquals(1, new JSONObject(api.takeRequest("portal").getBody().readUtf8()).getLong("expireAt"));
    }

    @Test
    public void subscribeCodePostsTheSubscription() throws Exception {
        api.respond("weixin", "POST", "/api/resident/subscribe", ok("{}"));
        ScanQrcodeActivity screen = scan("https://www.company.example/?action=subscribe&key=K&type=2&reason=R");
        TestSession.await(screen::isFinishing);

        JSONObject body = new JSONObject(api.takeRequest("weixin").getBody().readUtf8());
        assertEquals("K 2 R 1", body.getString("objectKey") + " " + body.getString("objectType") + " "
                + body.getString("reason") + " " + body.getString("channel"));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopCodeOpensTheMiniProgramWithATicket() throws Exception {
        List<Object> sent = new ArrayList<>();
        // A dynamic proxy stands in for the WeChat API. It records every sendReq argument and
        // answers true to boolean methods and null to all others.
        AhsApplication.Companion.getInstance().setWxApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add(args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        api.respond("portal", "GET", "/api/resident/1/get-ahs-ticket", ok("{\"ticket\":\"TK\"}"));
        scan("https://m.shop.example/goods?id=9");

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog fetches the ticket before anything is sent, so a sent request
        // means the whole chain has run.
        TestSession.await(() -> !sent.isEmpty());
        RecordedRequest ticket = api.takeRequest("portal");
        assertTrue(ticket.getPath(), ticket.getPath().contains("token=T1"));
        String path = ((WXLaunchMiniProgram.Req) sent.get(0)).path;
        // The scanned link is URL-encoded into the mini program path ahead of the ticket; for
        // example, ':' becomes %3A and '/' becomes %2F.
        assertTrue(path, path.endsWith("url=https%3A%2F%2Fm.shop.example%2Fgoods%3Fid%3D9&ticket=TK"));
    }

    @Test
    public void otherCodesAndAnswers() throws Exception {
        // This has the same query as a machine code but on another host. The screen rejects it
        // without a scan answer, shows a toast and finishes.
        ScanQrcodeActivity unknown = scan("https://elsewhere.example/?action=open&handwareCode=H&sign=S&tradeNo=T&expireAt=1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法识别二维码，请正确扫描机器上的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        // Code 1001 in the scan answer leads to an afl deep link for the accountException page.
        // The link carries the code, the message and the deliverId from the scanned code.
        api.respond("portal", "POST", SCAN, "{\"code\":1001,\"message\":\"locked\",\"resultMessage\":\"\",\"data\":null}");
        ScanQrcodeActivity locked = scan(MACHINE_CODE);
        TestSession.await(() -> shadowOf(locked).peekNextStartedActivity() != null);
        String page = shadowOf(locked).getNextStartedActivity().getDataString();
        assertTrue(page, page.startsWith("afl://reactView?") && page.contains("target=accountException")
                && page.contains("code=1001") && page.contains("deliverId=D") && page.contains("message=locked"));

        // An account_exception code opens the same page directly, with no scan answer registered.
        ScanQrcodeActivity exception = scan("https://www.company.example/?action=account_exception&code=1002&message=m");
        page = shadowOf(exception).getNextStartedActivity().getDataString();
        assertTrue(page, page.contains("target=accountException") && page.contains("code=1002"));

        api.respond("portal", "POST", SCAN, "{\"code\":500,\"message\":\"machine busy\",\"resultMessage\":\"\",\"data\":null}");
        ScanQrcodeActivity busy = scan(MACHINE_CODE);
        CameraPreview camera = busy.findViewById(R.id.cp);
        // the API's interceptor shows the error's toast before the screen gets the answer
        TestSession.await(() -> "machine busy".equals(ShadowToast.getTextOfLatestToast())
                && busy.getScanQrcodeViewModel().getDeliverIdResult().getValue() != null
                && busy.getScanQrcodeViewModel().getDeliverIdResult().getValue().getCode() == 500);
        assertEquals("machine busy", ShadowToast.getTextOfLatestToast());
        // After a refusal the preview still accepts decoded text, so the user can scan again.
        assertTrue("scanning goes on", camera.onDecoded("again"));

        // With the login flag cleared, a machine code sends the user to the WeChat sign-in
        // activity.
        UserPrefs.Companion.getInstance().setLoginStatus(false);
        ScanQrcodeActivity signedOut = scan(MACHINE_CODE);
        assertEquals(WXEntryActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }
}
