/*
 * Checks the notify buttons of the home pager's site pages, built from Gson-parsed points: a point
 * page without machines and a page that lists two machines. The adapter reports each page's
 * measured height once it is laid out. A signed-out tap goes to the WeChat sign-in screen, and
 * once signed in the adapter reports subscriptions for the point and for a machine through
 * OnSiteClickListener.
 */
package com.qualador.ace.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSiteAdapterTest {
    /**
     * P1 has no machines and carries its own subscription status and status display. P2 has two
     * machines: M1 with status 05 and a button text, and M2 with status 02 and no button text.
     */
    private static final String POINTS = "[{\"pointCode\":\"P1\",\"pointName\":\"One machine\",\"subscriptionStatus\":\"2\","
            + "\"placementPointStatusDisplay\":{\"statusCode\":\"05\",\"buttonDesc\":\"有空位通知我\"},\"deviceMachineVOList\":[]},"
            + "{\"pointCode\":\"P2\",\"pointName\":\"Two machines\",\"placementPointStatusDisplay\":{},\"deviceMachineVOList\":["
            + "{\"hardwareCode\":\"M1\",\"subscriptionStatus\":\"2\",\"deviceMachineStatusDisplayVO\":{\"statusCode\":\"05\",\"buttonDesc\":\"通知我\"}},"
            + "{\"hardwareCode\":\"M2\",\"volumeRatio\":50,\"deviceMachineStatusDisplayVO\":{\"statusCode\":\"02\"}}]}]";

    @Test
    public void notifyTapsSubscribePointOrMachineOnceSignedIn() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        List<RecentlyUsedPointsEntry> points = new Gson().fromJson(POINTS, new TypeToken<List<RecentlyUsedPointsEntry>>() { }.getType());
        HomeSiteAdapter adapter = new HomeSiteAdapter(points, activity);
        pager.setAdapter(adapter);
        List<String> calls = new ArrayList<>();
        adapter.setOnSiteClickListener(new HomeSiteAdapter.OnSiteClickListener() {
            @Override public void onSubscribe(String code, String statue, String reason) { calls.add(code + "|" + statue + "|" + reason); }
            @Override public void onSwitchChanged(int index, boolean isVisible) { }
            @Override public void onSiteClick(int height, int index) { calls.add("height " + index + " " + height); }
        });
        // Idling lets the pager lay out its pages; the adapter then reports page 0's measured
        // height through onSiteClick.
        shadowOf(Looper.getMainLooper()).idle();
        View point = pager.getChildAt(0);
        View machines = pager.getChildAt(1);
        assertEquals("height 0 " + point.getMeasuredHeight(), calls.get(0));
        assertTrue(point.getMeasuredHeight() > 0);
        calls.clear();

        View inform = point.findViewById(R.id.tv_Inform);
        UserPrefs.Companion.getInstance().setLoginStatus(false); // another test's sign-in outlives it
        // While signed out, the tap starts WXEntryActivity and reaches no listener.
        inform.performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(calls.isEmpty());

        TestSession.signIn();
        inform.performClick();
        ViewGroup rows = machines.findViewById(R.id.ll_Category);
        // The test expects M2's row, which has no button text, to hide its notice button.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_NoticeMore).getVisibility());
        rows.getChildAt(0).findViewById(R.id.tv_NoticeMore).performClick();

        // Each call holds the code, statue and reason. P1 reports statue 1 although its JSON
        // status is 2, M1 reports 2, and both report reason 5 for status code 05. The point's
        // button is disabled after its subscription.
        assertEquals("[P1|1|5, M1|2|5]", calls.toString());
        assertFalse(inform.isEnabled());
    }
}
