/*
 * Robolectric tests of the donation screen opened after a delivery, started with an order worth
 * 350 points and donation plan A1. Donating posts donate_order. On success it queries
 * donate_status with the order code and then moves to the result screen with the activity number.
 * A refused donation shows the server message and stays, while cancelling moves on without the
 * activity number. The next helper waits for the screen to finish and checks that it opened the
 * delivery result.
 */
package com.qualador.ace.module.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.entiry.DonateListInfo;
import com.qualador.ace.module.deliver.DeliverResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityActivityTest {
    /**
     * Prefix of every donation endpoint these tests stub.
     */
    static final String PLAN = "/activity/decibel_plan/";
    @Rule
    public final TestApi api = new TestApi().signedIn();
    private DonateActivityActivity activity;

    @Before
    public void setUp() {
        // Only order code O1 and the 350 points matter here, so the list fields are left null.
        DeliverOrderResultInfo order = new DeliverOrderResultInfo("20", "O1", "H1", "1", "350", "20",
                null, null, null, false, null, null);
        // Plan A1, whose number the donate request and the result must carry.
        DonateListInfo plan = new DonateListInfo("A1", "一分贝", "1", "img", "3", "4", "1", "50", "区", "介绍");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonateActivityActivity.class)
                .putExtra("DeliverOrderResultInfo", order).putExtra("DonateListInfo", plan);
        activity = Robolectric.buildActivity(DonateActivityActivity.class, intent).setup().get();
    }

    private Intent next() {
        TestSession.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliverResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void donatingFollowsTheStatusToTheResultWithTheActivity() throws Exception {
        // 350 points show as 3.50元.
        assertEquals("3.50元", ((TextView) activity.findViewById(R.id.tv_points)).getText().toString());
        api.respond("weixin", "POST", PLAN + "donate_order", "{\"code\":200,\"data\":\"ok\"}");
        api.respond("weixin", "GET", PLAN + "donate_status", "{\"code\":200,\"data\":{\"activityNo\":\"A1\",\"orderCode\":\"O1\"}}");
        activity.findViewById(R.id.tv_Donate).performClick();

        assertEquals("A1", next().getStringExtra("activityNo"));
        // The weixin requests are taken in order: the donate_order post first, then the status
        // query.
        String order = api.takeRequest("weixin").getBody().readUtf8();
        assertTrue(order, order.contains("\"activityNo\":\"A1\"") && order.contains("\"orderCode\":\"O1\""));
        assertTrue(api.takeRequest("weixin").getPath().endsWith("donate_status?orderCode=O1"));
    }

    @Test
    public void aRefusedDonationStaysAndDecliningGoesOnWithoutTheActivity() throws Exception {
        // The message of a 500 reply appears as a toast, and the screen stays open.
        api.respond("weixin", "POST", PLAN + "donate_order", "{\"code\":500,\"message\":\"活动已结束\"}");
        activity.findViewById(R.id.tv_Donate).performClick();
        TestSession.await(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Cancelling posts cancel_donate, and then the result opens with no activity number.
        api.respond("weixin", "POST", PLAN + "cancel_donate", "{\"code\":200,\"data\":\"ok\"}");
        activity.findViewById(R.id.tv_Cancel).performClick();
        assertNull(next().getStringExtra("activityNo"));
    }
}
