/*
 * Exercises UserOrderActivity, which holds a machine-order fragment and a trade-order fragment in
 * a ViewPager, against stubbed weixin order endpoints. The tests cover listing and opening orders,
 * choosing a past year from a picker dialog, and empty and error answers for a resident who has
 * never delivered. They also cover paging through full pages of ten, recovery when a later page
 * fails, and tearing the screen down right after start. Fragments and their adapters are reached
 * through the activity's fields, so those fields must stay reachable from this package.
 */
package com.qualador.ace.module.order;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.module.order.adapter.MachineOrderAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserOrderActivityTest {
    /**
     * A delivered machine order whose actualPoints of 1234 shows as 12.34 in the list row.
     */
    static final String MACHINE_ORDER = "{\"orderCode\":\"M1\",\"actualPoints\":\"1234\",\"finishOrderTime\":\"2023-01-02\","
            + "\"pointName\":\"East Gate\",\"isViolateDeliver\":false,\"orderImages\":[],\"violateDeliverTips\":\"\"}";
    /**
     * A trade order with a single detail line, used to check the trade list row.
     */
    static final String TRADE_ORDER = "{\"orderCode\":\"T1\",\"orderStatus\":\"09\",\"actualPoints\":\"500\",\"receivePoints\":\"500\","
            + "\"pointChannel\":\"11\",\"resourceName\":\"Paper\",\"orderDetails\":[{\"resourceName\":\"Paper\",\"count\":\"1\"}]}";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Test
    public void machineOrdersTradeOrdersAndAYear() throws Exception {
        // All four endpoints are stubbed. The screen asks whether the resident has delivered and
        // loads both lists, and it queries the history endpoint once a past year is picked.
        api.respond("weixin", "GET", "/mine/has_delivered", ok("{\"hasDelivered\":true}"));
        api.respond("weixin", "GET", "/order/page_deliver_order", ok("[" + MACHINE_ORDER + "]"));
        api.respond("weixin", "GET", "/order/page_collector_order", ok("[" + TRADE_ORDER + "]"));
        api.respond("weixin", "GET", "/order/page_deliver_order_history", ok("[]"));
        UserOrderActivity screen = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        RecyclerView machines = screen.machineOrderFragment.requireView().findViewById(R.id.rv_Machine);
        // More than one child is awaited; the order row is child zero.
        TestSession.await(() -> machines.getChildCount() > 1);
        // Both fragments load on start, so the trade list's first request, for pageIndex 1, is
        // already recorded.
        assertTrue(api.takeRequest("weixin", "/order/page_collector_order?").getPath().contains("pageIndex=1"));
        View row = machines.getChildAt(0);
        assertEquals("East Gate", ((TextView) row.findViewById(R.id.tv_machineName)).getText().toString());
        assertEquals("12.34", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MachineOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M1", detail.getStringExtra("orderCode"));

        // Picker index 1 maps to two years before the current one, as the expected historyYear
        // shows. The history answer is an empty page, so the no-order text names that year.
        screen.findViewById(R.id.cl_PickTime).performClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2);
        TextView none = screen.machineOrderFragment.requireView().findViewById(R.id.tv_NoMachine);
        TestSession.await(() -> none.isShown());
        RecordedRequest history = api.takeRequest("weixin", "/order/page_deliver_order_history?");
        assertTrue(history.getPath(), history.getPath().contains("historyYear=" + year));
        assertEquals("哎呀，" + year + "年没有订单", none.getText().toString());

        ((ViewPager) screen.findViewById(R.id.vp_OrderList)).setCurrentItem(1);
        // The trade fragment reuses the rv_Machine id for its list, so the lookup goes through
        // that fragment's own view.
        RecyclerView trades = screen.tradeOrderFragment.requireView().findViewById(R.id.rv_Machine);
        TestSession.await(() -> trades.getChildCount() > 1);
        assertEquals("订单号 T1", ((TextView) trades.getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString());
    }

    @Test
    public void errorAndEmptyAnswersForAResidentWhoNeverDelivered() {
        // No page_deliver_order answer is registered, so the machine list gets an error and shows
        // its no-data view, while the trade list gets an empty page.
        api.respond("weixin", "GET", "/mine/has_delivered", ok("{\"hasDelivered\":false}"));
        api.respond("weixin", "GET", "/order/page_collector_order", ok("[]"));
        UserOrderActivity screen = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        View machineNoData = screen.machineOrderFragment.requireView().findViewById(R.id.cl_NoData);
        View tradeOtherYears = screen.tradeOrderFragment.requireView().findViewById(R.id.ll_OtherYearOrder);
        // All three conditions are awaited together because the has-delivered answer and the two
        // list answers arrive independently.
        TestSession.await(() -> machineNoData.getVisibility() == View.VISIBLE && tradeOtherYears.getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.cl_PickTime).getVisibility() == View.GONE);
        assertEquals("error answer", View.VISIBLE, machineNoData.getVisibility());
        assertEquals("no year picker before a first delivery", View.GONE, screen.findViewById(R.id.cl_PickTime).getVisibility());
        assertEquals("哎呀，最近两年没有订单", ((TextView) screen.tradeOrderFragment.requireView().findViewById(R.id.tv_NoMachine)).getText().toString());

        // The other-years link on the trade list must open a dialog.
        tradeOtherYears.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFullPageLeadsToTheNextPage() throws Exception {
        // Ten rows make a full page, which is what lets the load-more module ask for the next
        // page.
        api.respond("weixin", "GET", "/order/page_deliver_order", ok("[" + String.join(",", Collections.nCopies(10, MACHINE_ORDER)) + "]"));
        UserOrderActivity screen = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        MachineOrderAdapter orders = screen.machineOrderFragment.adapter;
        TestSession.await(() -> orders.getData().size() == 10);
        // The load-more module may already have started on its own once the list filled.
        // Triggering it only when it is idle keeps the second page to one request.
        if (!orders.getLoadMoreModule().isLoading()) {
            orders.getLoadMoreModule().loadMoreToLoading();
        }
        TestSession.await(() -> orders.getData().size() == 20);
        assertEquals("appended", 20, orders.getData().size());
        // The first recorded request is for page one and is thrown away, so the next one must ask
        // for pageIndex 2.
        api.takeRequest("weixin", "/order/page_deliver_order?");
        assertTrue(api.takeRequest("weixin", "/order/page_deliver_order?").getPath().contains("pageIndex=2"));
    }

    @Test
    public void aFailedOrRefusedLaterPageKeepsTheRowsAndIsAskedForAgain() throws Exception {
        String fullPage = ok("[" + String.join(",", Collections.nCopies(10, MACHINE_ORDER)) + "]");
        api.respond("weixin", "GET", "/order/page_deliver_order", fullPage);
        UserOrderActivity screen = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        MachineOrderAdapter orders = screen.machineOrderFragment.adapter;
        TestSession.await(() -> orders.getData().size() == 10);
        BaseLoadMoreModule more = orders.getLoadMoreModule();
        View noData = screen.machineOrderFragment.requireView().findViewById(R.id.cl_NoData);
        // The first answer is a malformed body and the second a refusal with code 500. After each
        // one, loading must end and the ten rows must stay, so the no-data view remains gone.
        for (String answer : new String[] {"{", "{\"code\":500,\"message\":\"服务忙\",\"data\":null}"}) {
            api.respond("weixin", "GET", "/order/page_deliver_order", answer);
            more.loadMoreToLoading();
            TestSession.await(() -> !more.isLoading());
            assertFalse(answer, more.isLoading());
            assertEquals(answer, View.GONE, noData.getVisibility());
        }

        // A good full page now ends the retries and brings the total from 10 to 20.
        api.respond("weixin", "GET", "/order/page_deliver_order", fullPage);
        more.loadMoreToLoading();
        TestSession.await(() -> orders.getData().size() == 20);
        assertEquals(20, orders.getData().size());
        api.takeRequest("weixin", "/order/page_deliver_order?");
        // The requests run: page one, two failed tries at page two, then the good one. So the
        // three requests after the first all ask for pageIndex 2, which shows the failures never
        // advance the page counter.
        for (int i = 0; i < 3; i++) {
            assertTrue(api.takeRequest("weixin", "/order/page_deliver_order?").getPath().contains("pageIndex=2"));
        }
    }

    @Test
    public void leavingAtOnceLeavesNothingToRunLater() {
        // The activity is destroyed straight after setup. The main looper then runs for 200 ms, so
        // any delayed work posted at start gets to execute, and it would fail the test if it threw
        // against the destroyed screen.
        Robolectric.buildActivity(UserOrderActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Turns the year wheel of the picker dialog to index and confirms. */
    private static void pick(Dialog picker, int index) {
        // Depends on the dialog layout: the content's first child holds the button bar at index 0
        // and the NumberPicker at index 1, and the bar's third child is the confirm button.
        // Changing that layout breaks this helper.
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        ViewGroup wheelAndBar = (ViewGroup) root.getChildAt(0);
        ((NumberPicker) wheelAndBar.getChildAt(1)).setValue(index);
        ViewGroup bar = (ViewGroup) wheelAndBar.getChildAt(0);
        bar.getChildAt(2).performClick();
    }
}
