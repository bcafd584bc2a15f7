/*
 * Checks TradeOrderDetailActivity, the collector-order detail, through a TestApi rule that signs
 * in and stubs the weixin collector_order_detail answer. Each test opens the screen through open,
 * which waits for the navigation bar title to be set as the sign that the answer has been applied.
 * The tests cover a finished order with a quality inspection report and a weighed order whose
 * counts add up in kilograms. A third covers a refused refresh that keeps the state from the last
 * good load.
 */
package com.qualador.ace.module.order;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.module.order.MachineOrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradeOrderDetailActivityTest {
    @Rule
    public final TestApi api = new TestApi().signedIn();

    /**
     * The intent always carries orderCode T1, whatever the fixture's own orderCode says, so the
     * stubbed body alone decides what is shown. The method waits for a non-empty title before
     * returning, so callers may read views at once.
     */
    private Activity open(String order) {
        api.respond("weixin", "GET", "/order/collector_order_detail", ok(order));
        Activity screen = Robolectric.buildActivity(TradeOrderDetailActivity.class, new Intent().putExtra("orderCode", "T1")).setup().get();
        TestSession.await(() -> title(screen).length() > 0);
        return screen;
    }

    /**
     * The title sits inside the AhsCommonNavigationBar, so it is read through getTitle rather than
     * looked up by its own id.
     */
    private static String title(Activity screen) {
        return ((AhsCommonNavigationBar) screen.findViewById(R.id.acn_title)).getTitle().getText().toString();
    }

    @Test
    public void finishedOrderShowsItsInspectionReport() {
        Activity screen = open("{\"orderCode\":\"T1\",\"orderStatus\":\"01\",\"pointChannel\":\"13\",\"actualPoints\":\"500\","
                + "\"receivePoints\":\"600\",\"totalConsumePoints\":\"100\",\"pointName\":\"East Gate\",\"orderDetails\":[{\"barCode\":\"B1\","
                + "\"resourceName\":\"Paper\",\"totalPoint\":\"500\",\"finalPoint\":\"200\",\"finalWeight\":\"2.5\",\"consumePoints\":\"100\","
                + "\"qualityInspectionReport\":{\"createDt\":\"2023-01-02\",\"items\":{\"impurity\":\"5%\"},\"resultItems\":{\"level\":\"A\"},"
                + "\"attachmentDTOList\":[]}}]}");
        // Amounts are points in hundredths: actualPoints 500, receivePoints 600 and
        // totalConsumePoints 100 show as 5.00, 6.00 and 1.00.
        assertEquals("已完成", title(screen));
        assertEquals("5.00 6.00 1.00", text(screen, R.id.tv_FinishResultMoney) + " " + text(screen, R.id.tv_FinishSHBJ)
                + " " + text(screen, R.id.tv_FinishKCJE));

        // Report rows appear only after the check-more tap. The RecyclerView lays them out
        // asynchronously, so the test waits for a first child before reading it.
        screen.findViewById(R.id.ll_CheckMore).performClick();
        TestSession.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_FinishOrder)).getChildCount() > 0);
        View row = ((RecyclerView) screen.findViewById(R.id.rv_FinishOrder)).getChildAt(0);
        assertEquals("A 2.00元/千克 扣除金额 1.00", text(row, R.id.tv_RecycleLevel) + " "
                + text(row, R.id.tv_UnitPriceValue) + " " + text(row, R.id.tv_SubName)
                + " " + text(row, R.id.tv_SubAmount));
    }

    @Test
    public void weighedOrderCountsKilograms() {
        // The counts 1.5 and 2 add up to the 3.5 kilogram total, and actualPoints 500 gives 5.00.
        Activity screen = open("{\"orderCode\":\"T2\",\"orderStatus\":\"01\",\"pointChannel\":\"14\",\"pointTransMode\":\"0304\","
                + "\"actualPoints\":\"500\",\"orderDetails\":[{\"resourceName\":\"Paper\",\"count\":\"1.5\"},{\"resourceName\":\"Tin\",\"count\":\"2\"}],"
                + "\"commercialSortingQIReportVO\":{\"ballastWeight\":\"0.2\",\"impurityRemovalWeight\":\"0.1\"}}");
        assertEquals("已完成", title(screen));
        assertEquals("共3.5千克 5.00", text(screen, R.id.tv_Count) + " " + text(screen, R.id.tv_SHBJ));
        RecyclerView goods = screen.findViewById(R.id.rv_Test);
        // Three rows are expected: one per orderDetails entry, plus a third whose water value
        // shows the report's ballastWeight of 0.2.
        TestSession.await(() -> goods.getChildCount() == 3);
        assertEquals("Tin 2千克", text(goods.getChildAt(1), R.id.tv_resource_name) + " " + text(goods.getChildAt(1), R.id.tv_resource_number));
        assertEquals("0.2千克", text(goods.getChildAt(2), R.id.tv_WaterValue));
    }

    @Test
    public void aRefusedRefreshStopsTheSpinnerAndSaysWhy() throws Exception {
        Activity screen = open("{\"orderCode\":\"T1\",\"orderStatus\":\"10\",\"pointChannel\":\"11\",\"actualPoints\":\"500\",\"receivePoints\":\"500\",\"orderDetails\":[]}");
        // This refusal with code 500 is registered after the first load has finished, so only the
        // refresh gets it.
        api.respond("weixin", "GET", "/order/collector_order_detail", "{\"code\":500,\"message\":\"服务忙\",\"data\":null}");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.srl_swipe);
        TestSession.pullToRefresh(swipe);
        TestSession.await(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        // The refusal's message becomes the toast text. The title keeps the status from the first
        // answer, whose orderStatus was 10.
        assertEquals("服务忙", ShadowToast.getTextOfLatestToast());
        assertEquals("正在质检", title(screen));
    }
}
