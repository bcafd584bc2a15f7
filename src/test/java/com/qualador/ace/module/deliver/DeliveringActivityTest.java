/*
 * Robolectric tests of the screen shown while a machine delivery runs. The screen polls the portal
 * deliveryStatus endpoint with the session from its intent, and newVersionStatus decides what
 * happens next. Status 20 opens the result, 30 just closes, and 0 keeps polling, as a failed reply
 * also does. When the machine has a recent donation activity, a finished delivery opens the
 * donation screen instead of the result. The last test covers the door buttons and the requests
 * they send.
 */
package com.qualador.ace.module.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.module.donate.DonateActivityActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DeliveringActivityTest {
    /**
     * Status poll path, used both for responses and for request checks.
     */
    static final String STATUS = "/public/api/miniapp/portal/1/deliveryStatus";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    /**
     * Wraps a status in a full code-200 reply for order O1 worth 350 points, with one resource
     * row.
     */
    static String status(String status) {
        return "{\"code\":200,\"data\":{\"newVersionStatus\":\"" + status + "\",\"orderCode\":\"O1\",\"points\":\"350\","
                + "\"resources\":[{\"orderCode\":\"O1\",\"resourceName\":\"纸类\",\"resourceNum\":\"2\",\"unitPoint\":\"80\",\"totalPoint\":\"160\"}]}}";
    }

    private DeliveringActivity start() {
        // S1 and H1 from these extras are checked later in the poll, in the door requests and in
        // the close request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveringActivity.class)
                .putExtra("machineDeliverSessionId", "S1").putExtra("handwareCode", "H1")
                .putExtra("expireAt", "E1").putExtra("sign", "G1").putExtra("jumpPageType", 0);
        return Robolectric.buildActivity(DeliveringActivity.class, intent).setup().get();
    }

    private RecordedRequest next(String host, String path) throws InterruptedException {
        // Idles the main looper before taking, so calls posted from the UI have gone out first.
        shadowOf(Looper.getMainLooper()).idle();
        return api.takeRequest(host, path);
    }

    @Test
    public void finishedDeliveryOpensTheResult() throws Exception {
        api.respond("portal", "GET", STATUS, status("20"));
        DeliveringActivity activity = start();
        TestSession.await(() -> activity.isFinishing());

        // The poll carries the session id from the intent as a query parameter.
        assertTrue(next("portal", STATUS).getPath().contains("machineDeliverSessionId=S1"));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliverResultActivity.class.getName(), result.getComponent().getClassName());
        DeliverOrderResultInfo info = result.getParcelableExtra("DeliverOrderResultInfo");
        assertEquals("350", info.getPoints());
    }

    @Test
    public void aCancelledDeliveryJustCloses() throws Exception {
        api.respond("portal", "GET", STATUS, status("30"));
        DeliveringActivity activity = start();
        TestSession.await(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        // Status 30 finishes the screen without starting anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void runningDeliveryPollsAgainAndAMachineDonationComesFirst() throws Exception {
        api.respond("portal", "GET", STATUS, status("0"));
        api.respond("weixin", "GET", "/activity/decibel_plan/get_recently_activity_by_machine",
                "{\"code\":200,\"data\":{\"activityNo\":\"A1\",\"activityName\":\"一分贝\"}}");
        DeliveringActivity activity = start();
        DeliverModel model = new ViewModelProvider(activity).get(DeliverModel.class);
        // Waits until both the donation lookup and the first poll have returned, then checks that
        // the screen is still open.
        TestSession.await(() -> model.getDonateActivitySummary().getValue() != null
                && model.getDonateActivitySummary().getValue().getCode() == 200
                && model.getUserDeliverStatueSummary().getValue() != null
                && model.getUserDeliverStatueSummary().getValue().getCode() == 200);
        next("portal", STATUS);
        assertTrue(!activity.isFinishing());

        finishOnTheNextPoll(activity);

        Intent donate = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateActivityActivity.class.getName(), donate.getComponent().getClassName());
        // The donation screen gets the machine's activity as DonateListInfo.
        assertNotNull(donate.getParcelableExtra("DonateListInfo"));
    }

    /** The poll a second later finds the delivery finished, and the screen closes. */
    private void finishOnTheNextPoll(DeliveringActivity activity) throws Exception {
        // The response is replaced before the clock moves, so the next poll sees status 20.
        api.respond("portal", "GET", STATUS, status("20"));
        // Advancing the main looper clock by one second triggers the next poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next("portal", STATUS);
        TestSession.await(() -> activity.isFinishing());
    }

    @Test
    public void aFailedPollIsTriedAgainASecondLater() throws Exception {
        // A 500 reply is an error, yet the screen polls again instead of closing.
        api.respond("portal", "GET", STATUS, "{\"code\":500,\"message\":\"系统繁忙\"}");
        DeliveringActivity activity = start();
        DeliverModel model = new ViewModelProvider(activity).get(DeliverModel.class);
        TestSession.await(() -> model.getUserDeliverStatueSummary().getValue() != null
                && model.getUserDeliverStatueSummary().getValue().getCode() == 500);
        next("portal", STATUS);

        finishOnTheNextPoll(activity);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliverResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void buttonsAgreeRejectAndCloseTheDoor() throws Exception {
        DeliveringActivity activity = start();
        activity.findViewById(R.id.tv_OpenDoor).performClick();
        // Opening the door sends agreeProhibitedRules with session S1 in the body.
        assertTrue(next("portal", "/public/api/miniapp/portal/1/agreeProhibitedRules").getBody().readUtf8().contains("S1"));

        activity.findViewById(R.id.tv_DeliverFinish).performClick();
        // Finishing asks for confirmation first. The positive button sends close_upper_door for
        // hardware H1.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next("weixin", "/api/deliver/close_upper_door/H1");

        activity.findViewById(R.id.tv_BackLogin).performClick();
        // Going back sends rejectProhibitedRules and closes the screen.
        next("portal", "/public/api/miniapp/portal/1/rejectProhibitedRules");
        assertTrue(activity.isFinishing());
    }
}
