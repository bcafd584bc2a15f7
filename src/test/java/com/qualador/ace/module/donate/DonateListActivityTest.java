/*
 * Drives the donation list and detail screens under Robolectric against TestApi's canned answers
 * for the weixin host. Each test queues its answers with api.respond before building the activity,
 * because the screen asks for its data during setup. It then polls with TestSession.await until
 * the views reflect the answer, and reads the recorded requests back with takeRequest to check
 * what was sent. The tests cover the empty state, pull-to-refresh, opening a row, the detail with
 * its record dialog, and retrying a later page.
 */
package com.qualador.ace.module.donate;

import static com.qualador.ace.TestSession.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.widget.DonateRecordDialog;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DonateListActivityTest {
    /**
     * Path of the paged list request; the paging query (pageIndex, pageSize) is checked through
     * the recorded request path instead.
     */
    static final String LIST = "/activity/decibel_plan/list_page_my_activities";
    /**
     * One list entry left without its closing brace, so each use appends "}" for a bare item, or
     * extra fields and then "}" as the detail test does.
     */
    static final String ITEM = "{\"activityNo\":\"A1\",\"activityName\":\"一分贝\",\"activityStatus\":\"1\",\"activityImage\":\"\","
            + "\"donateUserCount\":\"3\",\"donateUserTimes\":\"4\",\"mineDonateTimes\":\"1\",\"raiseProgress\":\"50\"";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Test
    public void emptyFirstPageThenARefreshWithItemsThenARowOpensItsDetail() throws Exception {
        // Queued before the activity is built, since setup() runs the lifecycle that sends the
        // first-page request.
        api.respond("weixin", "GET", LIST, "{\"code\":200,\"data\":[]}");
        DonateListActivity activity = Robolectric.buildActivity(DonateListActivity.class).setup().get();
        View noData = activity.findViewById(R.id.cl_NoData);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.srl_swipe);
        // The answer arrives asynchronously, so the test waits for the no-data view before
        // asserting on it.
        TestSession.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        // The first request asks for page index 1 with a page size of 10.
        assertTrue(api.takeRequest("weixin").getPath().contains("pageIndex=1&pageSize=10"));

        api.respond("weixin", "GET", LIST, "{\"code\":200,\"data\":[" + ITEM + "}]}");
        // The refresh asks for the list again and gets the one-item answer queued just above.
        TestSession.pullToRefresh(swipe);
        TestSession.await(() -> noData.getVisibility() == View.GONE);
        assertEquals(View.GONE, noData.getVisibility());
        // The refresh indicator must be off once the answer is shown.
        assertFalse(swipe.isRefreshing());

        RecyclerView rows = activity.findViewById(R.id.rv_Donate);
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) needs this step
        // first.
        layOut(rows, 1920);
        assertEquals("募集中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1", detail.getStringExtra("activityNo"));
    }

    @Test
    public void detailShowsTheActivityAndItsRecord() throws Exception {
        // The answer repeats activityStatus: first "1" from ITEM, then "3". The status assertion
        // below depends on which of the two the screen's JSON parser keeps.
        api.respond("weixin", "GET", "/activity/decibel_plan/A1/detail", "{\"code\":200,\"data\":" + ITEM
                + ",\"activityStatus\":\"3\",\"mineDonateRecords\":[{\"donateTime\":\"2021-08-30\",\"donatePoints\":\"100\",\"orderCode\":\"O1\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonateDetailActivity.class).putExtra("activityNo", "A1");
        DonateDetailActivity activity = Robolectric.buildActivity(DonateDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        TestSession.await(() -> status.length() > 0);

        assertEquals("已完成", status.getText().toString());
        assertEquals("一分贝", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // getLatestDialog returns the most recently shown dialog, which must be the record dialog
        // opened by this click.
        activity.findViewById(R.id.tv_record).performClick();
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(record instanceof DonateRecordDialog && record.isShowing());
        RecyclerView donations = record.findViewById(R.id.rv);
        layOut(donations, 1920);
        // The single entry in mineDonateRecords gives exactly one row.
        assertEquals(1, donations.getChildCount());
    }

    @Test
    public void aFailedOrRefusedLaterPageKeepsTheRowsAndIsAskedForAgain() throws Exception {
        // Ten closed copies of ITEM make a page as long as the page size of 10 seen in the first
        // test, so the adapter offers a second page.
        String fullPage = "{\"code\":200,\"data\":[" + String.join(",", Collections.nCopies(10, ITEM + "}")) + "]}";
        api.respond("weixin", "GET", LIST, fullPage);
        DonateListActivity activity = Robolectric.buildActivity(DonateListActivity.class).setup().get();
        TestSession.await(() -> activity.adapter.getData().size() == 10);
        BaseLoadMoreModule more = activity.adapter.getLoadMoreModule();
        // Three answers for the same second page, in turn: a body that is not valid JSON, a
        // refusal with code 500, and a full page. After each one, loading must have ended and the
        // no-data view must stay hidden.
        for (String answer : new String[] {"{", "{\"code\":500,\"message\":\"服务忙\",\"data\":null}", fullPage}) {
            api.respond("weixin", "GET", LIST, answer);
            // loadMoreToLoading starts the load-more callback as if the list had been scrolled to
            // its end.
            more.loadMoreToLoading();
            TestSession.await(() -> !more.isLoading());
            assertFalse(answer, more.isLoading());
            assertEquals(answer, View.GONE, activity.findViewById(R.id.cl_NoData).getVisibility());
        }
        // Only the full page adds rows: 10 + 10 = 20. The two failed answers leave the first
        // page's rows in place.
        assertEquals(20, activity.adapter.getData().size());
        // Discards the first-page request so that the loop below reads only the three later ones.
        api.takeRequest("weixin", LIST);
        for (int i = 0; i < 3; i++) {
            // Every one of the three requests asks for pageIndex=2, so the index moves on only
            // after a page succeeds.
            assertTrue(api.takeRequest("weixin", LIST).getPath().contains("pageIndex=2&"));
        }
    }
}
