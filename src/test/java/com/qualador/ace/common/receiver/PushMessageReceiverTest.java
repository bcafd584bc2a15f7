/*
 * Feeds push broadcasts through JPushInterface.deliver, then idles the main looper so the
 * receiver's queued work has run before anything is asserted. An opened notification is expected
 * to start an activity chosen from the link in its extras JSON. A received notification is
 * expected to post an EmptyParams event on the default EventBus. A connection change is expected
 * to store the registration ID in UserPrefs and start RegisterAppService, whose upload is caught
 * by ApiServer. The open helper returns whichever activity the application started next, or null
 * when nothing was started.
 */
package com.qualador.ace.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.common.webview.CommonWebActivityTest;
import com.qualador.ace.event.EmptyParams;
import com.qualador.ace.module.service.RegisterAppService;
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import okhttp3.mockwebserver.RecordedRequest;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import apiserver.ApiServer;

/** Pushes handed to the manifest's receiver as JPush hands them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    /**
     * The Robolectric application that receives each delivery and whose started-activity and
     * started-service queues the tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps the extras string in a NotificationMessage, delivers it as an opened notification and
     * drains the main looper. It returns the next started activity, or null when nothing was
     * launched, as happens for the order list while signed out. Each call consumes one entry from
     * the started-activity queue.
     */
    private Intent open(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, message);
        // Without idling, work the receiver posted would not have run yet, and
        // getNextStartedActivity could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aRiskNoticeOpensItsPageInTheWebScreen() {
        // A riskControl-notification link with the query a=1&b=2 is expected to map to a page
        // under /notification/riskControl that keeps the same query.
        Intent intent = open("{\"link\":\"afl://riskControl-notification?a=1&b=2\"}");
        // Resolving through the package manager checks that the intent really matches the web
        // screen, not only that it names it.
        assertEquals(CommonWebActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // The web screen is built from the same intent, so the page it loads and the title it sets
        // both come from what the receiver produced.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals("http://www.recycle.example/notification/riskControl?a=1&b=2", CommonWebActivityTest.loaded(web));
        assertEquals("消息详情", ((AhsCommonNavigationBar) web.findViewById(R.id.web_title)).getTitle().getText().toString());
    }

    @Test
    public void anArrivingNoticeTellsTheMessageBadges() {
        // Registering just before delivery and unregistering right after keeps events posted by
        // other tests out of the count.
        NewPushes pushes = new NewPushes();
        EventBus.getDefault().register(pushes);
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"link\":\"afl://orderRecheck-notification?a=1\"}";
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, message);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(pushes);
        assertEquals(1, pushes.count);
    }

    /**
     * Subscriber that adds one for each EmptyParams event it hears; its count is read only after
     * it has been unregistered.
     */
    public static class NewPushes {
        int count;

        @Subscribe
        public void on(EmptyParams event) {
            count++;
        }
    }

    @Test
    public void theOrderListNeedsASignedInUserAndBadExtrasOpenTheMessageCentre() {
        // While signed out, the orderList link starts nothing, so open returns null.
        assertNull(open("{\"link\":\"afl://orderList\"}"));
        TestSession.signIn();
        // After TestSession.signIn, the same link is expected to become a reactView target
        // carrying the session token T1.
        assertEquals("afl://reactView?target=orderList&token=T1", open("{\"link\":\"afl://orderList\"}").getDataString());

        // Extras with no link and extras that are not JSON at all both fall back to the
        // messageCenter link.
        assertEquals("afl://messageCenter", open("{}").getDataString());
        assertEquals("afl://messageCenter", open("not json").getDataString());
    }

    @Test
    public void connectingStoresThePushIdAndRegistersTheDevice() throws Exception {
        // ApiServer is used in try-with-resources, so it is closed even when an assertion fails.
        try (ApiServer api = ApiServer.start(null)) {
            JPushInterface.deliver(app, JPushInterface.ACTION_CONNECTION_CHANGE, Boolean.TRUE);
            shadowOf(Looper.getMainLooper()).idle();
            // The registration ID read back here is the value that must already have been written
            // to UserPrefs.
            String pushId = JPushInterface.getRegistrationID(app);
            assertEquals(pushId, UserPrefs.Companion.getInstance().getJPushKey());

            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(RegisterAppService.class.getName(), start.getComponent().getClassName());
            // Robolectric does not run started services on its own, so the test builds
            // RegisterAppService from the captured intent and sends it one start command with
            // start id 1.
            ServiceController<RegisterAppService> service = Robolectric.buildService(RegisterAppService.class, start).create().startCommand(0, 1);
            // Waits until the service stops itself before reading the recorded request, so the
            // upload has been sent by then.
            TestSession.await(() -> shadowOf(service.get()).isStoppedBySelf());
            // The request recorded under the weixin key must be the device registration POST, with
            // a JSON body holding the push key and the os value Android.
            RecordedRequest request = api.takeRequest("weixin");
            assertEquals("POST /api/resident_user_devices", request.getMethod() + " " + request.getPath());
            org.json.JSONObject body = new org.json.JSONObject(request.getBody().readUtf8());
            assertEquals(pushId, body.getString("pushKey"));
            assertEquals("Android", body.getString("os"));
        }
    }
}
