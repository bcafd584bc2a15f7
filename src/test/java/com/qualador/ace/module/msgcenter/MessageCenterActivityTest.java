/*
 * Robolectric tests for the message center screen, run against canned responses that the TestApi
 * rule serves for the "weixin" backend. Each test builds the activity, waits for the response to
 * be bound, and then checks what is shown. The first test also checks which requests were sent and
 * where tapping each row navigates. The second test feeds a null payload and expects the empty
 * view.
 */
package com.qualador.ace.module.msgcenter;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static com.qualador.ace.TestSession.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.module.station.StationDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /**
     * Later code matches this path as a prefix, because the real request adds token and paging
     * parameters after it.
     */
    private static final String PAGE = "/notification_center/msg/page";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    /**
     * Splices title and route unescaped into one message object with a fixed digest and time, so
     * neither argument may contain a double quote.
     */
    private static String message(String title, String route) {
        return "{\"msgTitle\":\"" + title + "\",\"msgDigest\":\"d\",\"msgTime\":\"2024-05-01T10:00:00.000+0800\",\"route\":\"" + route + "\"}";
    }

    @Test
    public void listsMessagesMarksThemReadAndFollowsTheirRoutes() throws Exception {
        api.respond("weixin", "GET", PAGE, ok("["
                + message("点位", "afl://pointDetail?pointCode=P1") + "," + message("风控", "afl://riskControl-notification?id=5") + "]"));
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.msg_recycler);
        // Waits for both items before layout. layOut then gives the list a 1920 height so that
        // getChildAt finds both rows.
        await(() -> list.getAdapter().getItemCount() == 2);
        layOut(list, 1920);
        assertEquals("点位", ((TextView) list.getChildAt(0).findViewById(R.id.msg_title)).getText().toString());

        // The page request and the mark-all-read request may arrive in either order, so they are
        // told apart by whether the path starts with PAGE.
        String first = api.takeRequest("weixin").getPath(), second = api.takeRequest("weixin").getPath();
        String page = first.startsWith(PAGE) ? first : second, read = first.startsWith(PAGE) ? second : first;
        assertEquals(PAGE + "?token=T1&pageIndex=1&pageSize=20", page);
        assertEquals("/notification_center/msg/read_state/mark_read/all?token=T1", read);

        // The route pointDetail?pointCode=P1 must open StationDetailActivity with P1 carried in
        // the "pointInfo" extra.
        list.getChildAt(0).performClick();
        Intent station = shadowOf(screen).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("P1", station.getStringExtra("pointInfo"));

        // The riskControl-notification route must become a web page address that keeps the id=5
        // query.
        list.getChildAt(1).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.recycle-portal.example/notification/riskControl?id=5", web.getStringExtra("url"));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // A null payload, rather than an empty array, must still hide the list and show tv_empty.
        api.respond("weixin", "GET", PAGE, ok("null"));
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View empty = screen.findViewById(R.id.tv_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.msg_recycler).getVisibility());
    }
}
