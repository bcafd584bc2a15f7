/*
 * Robolectric test of a placement point's detail screen, opened with the point code in the
 * "pointInfo" extra. On start the screen makes three requests: the detail, community order
 * statistics, and the price rules for that code. It fills in the name, one row per price rule and
 * the status title. The notify button sends a signed-out resident to WXEntryActivity; once signed
 * in, it posts a subscription, shows a toast and disables itself.
 */
package com.qualador.ace.module.station;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StationDetailActivityTest {
    /**
     * Unlike the other station tests, this rule is not signedIn(); the test flips the login state
     * itself before each tap on notify.
     */
    @Rule
    public final TestApi api = new TestApi();

    @Test
    public void pointDetailPricesAndSubscribing() throws Exception {
        // The status display block has code "05" and its own title, description and button text;
        // tv_Title is expected to show its detailTitle.
        api.respond("weixin", "POST", "/api/placement_points/detail", ok("{\"pointCode\":\"P1\",\"pointName\":\"East Gate\","
                + "\"areaName\":\"Pudong\",\"subDistrictName\":\"Street\",\"userDeliveryTimes\":\"3\",\"userDeliveryWeight\":1234,"
                + "\"startOperateTime\":\"2023-01-01T00:00:00.000+0800\",\"distance\":\"120\",\"status\":1,\"subscriptionStatus\":\"2\","
                + "\"pointCategories\":[\"2\"],\"pointCategoryName\":\"投递站点\",\"placementPointStatusDisplay\":{\"statusCode\":\"05\","
                + "\"detailTitle\":\"满仓\",\"detailDesc\":\"暂不可投\",\"buttonDesc\":\"到货通知我\"}}"));
        api.respond("weixin", "GET", "/order/community_order_statistic", ok("{\"recentlyUserOrderList\":[]}"));
        api.respond("weixin", "GET", "/api/placement_points/P1/price_rule", ok("[{\"recycleCategoryName\":\"Paper\",\"basePrice\":150}]"));
        api.respond("weixin", "POST", "/api/resident/subscribe", ok("{}"));
        StationDetailActivity screen = Robolectric.buildActivity(StationDetailActivity.class,
                new Intent().putExtra("pointInfo", "P1")).setup().get();
        TextView name = screen.findViewById(R.id.tv_PointName);
        LinearLayout prices = screen.findViewById(R.id.ll_Price);
        // The three answers can land in any order, so the test waits until both the name and the
        // price container have filled; with one price rule the container has two children, and the
        // Paper row is child 1.
        TestSession.await(() -> "East Gate".equals(name.getText().toString()) && prices.getChildCount() > 1);

        assertEquals("East Gate", name.getText().toString());
        Set<String> asked = new HashSet<>();
        // The query strings are stripped and the paths collected into a set, because the order in
        // which the three requests were recorded is not fixed.
        for (int i = 0; i < 3; i++) asked.add(api.takeRequest("weixin").getPath().replaceAll("\\?.*", ""));
        assertTrue(asked.toString(), asked.contains("/api/placement_points/detail") && asked.contains("/order/community_order_statistic")
                && asked.contains("/api/placement_points/P1/price_rule"));
        assertEquals("Paper", ((TextView) prices.getChildAt(1).findViewById(R.id.tv_CategoryNameNo)).getText().toString());
        assertEquals("满仓", ((TextView) screen.findViewById(R.id.tv_Title)).getText().toString());

        TextView notify = screen.findViewById(R.id.tv_Notify);
        // With the login status false, the tap is expected to open WXEntryActivity instead of
        // subscribing.
        UserPrefs.Companion.getInstance().setLoginStatus(false);
        notify.performClick();
        assertEquals("signed out: sign in first", WXEntryActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // After signing in, the same tap should post the subscription and show "订阅成功" once it
        // answers.
        TestSession.signIn();
        notify.performClick();
        TestSession.await(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // All three start-up requests were taken above, so the next recorded request is the
        // subscription.
        RecordedRequest subscribe = api.takeRequest("weixin");
        JSONObject body = new JSONObject(subscribe.getBody().readUtf8());
        assertEquals("/api/resident/subscribe", subscribe.getPath());
        // objectKey is the point code, and objectType and channel are both sent as 1.
        assertEquals("P1 1 1", body.getString("objectKey") + " " + body.getString("objectType") + " " + body.getString("channel"));
        // The notify button is disabled after a successful subscription.
        assertFalse(notify.isEnabled());
    }
}
