/*
 * Drives MachineOrderDetailActivity in Robolectric against a local ApiServer. Each test signs in,
 * opens the screen with an orderCode extra, waits for the loaded answer and checks what the views
 * show. The first test stubs one full order detail and traces point amounts, promotions, the
 * violation record and the donate link. The second registers no answer, so a pull-to-refresh gets
 * nothing back. Both close the server through try-with-resources, so each test gets its own.
 */
package com.qualador.ace.module.order;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.qualador.ace.module.donate.DonateDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MachineOrderDetailActivityTest {

    /**
     * Reads a view's text from the activity's whole window. TradeOrderDetailActivityTest imports
     * both overloads statically, so their signatures are shared with it.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Casts without a check. An id that is not a TextView fails with ClassCastException, and an id
     * that is not found fails with NullPointerException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void amountsPromotionsAndViolations() throws Exception {
        try (ApiServer api = ApiServer.start(null)) {
            TestSession.signIn();
            // Point fields in the answer are hundredths of the money shown. actualPoints 1234
            // becomes 12.34 and violateDeliverConsumePoints 266 becomes 2.66. The type 1 and type
            // 4 promotions of 100 and 50 become 1.00 and 0.50, and unitPoint 120 becomes the 1.20
            // per kilogram rate.
            api.respond("weixin", "GET", "/order/deliver_order_detail", ok("{\"orderCode\":\"M1\","
                    + "\"actualPoints\":\"1234\",\"resourceName\":\"Paper\",\"finishOrderTime\":\"2023-01-02 10:00\",\"pointName\":\"East Gate\","
                    + "\"orderImages\":[],\"isViolateDeliver\":true,\"violateDeliverConsumePoints\":\"266\",\"decibelPlanActivityNo\":\"A7\","
                    + "\"decibelPlanActivityName\":\"Library\",\"orderDetails\":[{\"totalPoint\":\"1500\",\"count\":\"2.5\",\"unitPoint\":\"120\"}],"
                    + "\"promotions\":[{\"type\":\"1\",\"addedPoints\":\"100\"},{\"type\":\"4\",\"addedPoints\":\"50\"}],"
                    + "\"violateDelivers\":[{\"handleTime\":\"2023-01-03\",\"handleResult\":\"扣除\",\"handleReason\":\"mixed\",\"remark\":\"\","
                    + "\"recheckTaskNo\":\"R9\",\"handleDetails\":[{\"tagCircleRemark\":\"Bottle\",\"tagCircleImageList\":[\"http://127.0.0.1:9/x.png\"]}]}]}"));
            Activity screen = Robolectric.buildActivity(MachineOrderDetailActivity.class,
                    new Intent().putExtra("orderCode", "M1")).setup().get();
            // Loading is asynchronous, so the test waits until the amount has been filled in
            // before it reads any view.
            TestSession.await(() -> text(screen, R.id.tv_OrderMoney).equals("12.34"));

            assertEquals("12.34", text(screen, R.id.tv_OrderMoney));
            // The request path must carry the orderCode that the intent passed in.
            assertTrue(api.takeRequest("weixin").getPath().contains("orderCode=M1"));
            assertEquals("2.5千克 x 1.20元/千克", text(screen, R.id.tv_WeightAndMoney));
            assertEquals("2.66 1.00 0.50", text(screen, R.id.tv_SubMoney) + " " + text(screen, R.id.tv_FirstMoney)
                    + " " + text(screen, R.id.tv_RedPacketMoney));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_Violation).getVisibility());
            LinearLayout records = screen.findViewById(R.id.ll_ViolationInfo);
            // One violateDelivers entry yields one inflated record row. Its title numbers the
            // record from 1, and its item label comes from tagCircleRemark.
            assertEquals(1, records.getChildCount());
            assertEquals("处理结果1", ((TextView) records.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
            assertEquals("Bottle", ((TextView) records.getChildAt(0).findViewById(R.id.tv_GarbageItem)).getText().toString());
            assertEquals("R9", text(screen, R.id.tv_TaskCode));

            // Tapping the donate row must start DonateDetailActivity, passing the order's
            // decibelPlanActivityNo as activityNo.
            screen.findViewById(R.id.ll_Donate).performClick();
            Intent donate = shadowOf(screen).getNextStartedActivity();
            assertEquals(DonateDetailActivity.class.getName(), donate.getComponent().getClassName());
            assertEquals("A7", donate.getStringExtra("activityNo"));
        }
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndSaysWhy() throws Exception {
        try (ApiServer api = ApiServer.start(null)) {
            TestSession.signIn();
            // No response is registered here, so both the first load and the refresh get no
            // answer, and the toast is expected to say so.
            Activity screen = Robolectric.buildActivity(MachineOrderDetailActivity.class,
                    new Intent().putExtra("orderCode", "M1")).setup().get();
            SwipeRefreshLayout swipe = screen.findViewById(R.id.srl_swipe);
            TestSession.pullToRefresh(swipe);
            // Waiting until the spinner stops shows that the failure path clears the refreshing
            // state.
            TestSession.await(() -> !swipe.isRefreshing());
            assertFalse(swipe.isRefreshing());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("no answer"));
        }
    }
}
