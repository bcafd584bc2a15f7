/*
 * Exercises the home tab inside MainActivity for three users: a resident who has delivered, a new
 * resident, and a visitor who is not signed in. setUp fixes a location through ace.location.*
 * system properties, grants location and storage permissions, and queues default answers for the
 * delivery limit and the city device count. tearDown clears those properties so that later tests
 * see none. Each test may queue more answers, builds the screen with start(), and waits until the
 * views show the answers. It then reads the recorded weixin requests with requests(), or follows
 * clicks to the activity they start.
 */
package com.qualador.ace.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.event.PlaceholderData;
import com.qualador.ace.module.machine.MachineNearAndMapActivity;
import com.qualador.ace.module.msgcenter.MessageCenterActivity;
import com.qualador.ace.repository.ResourceStatus;
import com.qualador.ace.widget.PointViewPage;
import com.qualador.ace.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/** HomeFragment as MainActivity's first tab (MainActivity is never destroyed: its onDestroy ends the process). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Before
    public void setUp() {
        // Fixed position, city and adcode. The first test expects the device-count request to
        // carry cityCode=3301, which is the first four digits of adcode 330106.
        System.setProperty("ace.location.lat", "30.27");
        System.setProperty("ace.location.lng", "120.15");
        System.setProperty("ace.location.city", "杭州");
        System.setProperty("ace.location.adcode", "330106");
        // Granted on the shadow application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Default answers shared by every test; the new-resident test queues its own
        // remaining_delivery_limit answer with tag "1".
        api.respond("weixin", "GET", "/mine/remaining_delivery_limit", "{\"code\":200,\"data\":{\"tag\":\"0\",\"remainingWeight\":\"5\",\"curWeight\":\"0\",\"tip\":\"\",\"weekEndDate\":\"\",\"weekStartDate\":\"\"}}");
        api.respond("weixin", "GET", "/api/points/get_city_device_count", "{\"code\":200,\"data\":12}");
    }

    @After
    public void tearDown() {
        // System properties are global to the JVM, so each key set in setUp is removed after every
        // test.
        for (String key : new String[]{"lat", "lng", "city", "adcode"}) {
            System.clearProperty("ace.location." + key);
        }
    }

    /**
     * Runs MainActivity through its full setup and returns the home fragment from its fragment
     * manager, failing the test if there is none.
     */
    private HomeFragment start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = TestSession.find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull("no home tab", home);
        return home;
    }

    /**
     * Robolectric's getNextStartedActivity returns the next intent that was started and not yet
     * read, or null when there is none, so repeated calls walk through successive clicks.
     */
    private static Intent next(HomeFragment home) {
        return shadowOf(home.requireActivity()).getNextStartedActivity();
    }

    /** The weixin requests sent so far (call once the screen shows their answers), until every one of paths came. */
    private List<String> requests(String... paths) throws InterruptedException {
        // Each recorded path removes at most one wanted prefix. A prefix listed twice therefore
        // needs two matching requests, as the banner path does in the new-resident test.
        List<String> wanted = new ArrayList<>(Arrays.asList(paths));
        List<String> seen = new ArrayList<>();
        while (!wanted.isEmpty()) {
            RecordedRequest request = api.takeRequest("weixin");
            // A null from takeRequest fails here and names the prefixes still wanted.
            assertNotNull("no " + wanted, request);
            seen.add(request.getPath());
            // Matching is by prefix, so a wanted path also matches a request that carries more
            // query parameters after it.
            wanted.stream().filter(request.getPath()::startsWith).findFirst().ifPresent(wanted::remove);
        }
        // Returns every path seen, including unwanted ones, so a caller can also check what must
        // not have been sent.
        return seen;
    }

    @Test
    public void aResidentWhoDeliveredSeesTheirPointsBillAndCityCount() throws Exception {
        api.respond("weixin", "GET", "/mine/has_delivered", "{\"code\":200,\"data\":{\"hasDelivered\":true}}");
        // Summary weight 2500; the deliver info is expected to contain 2.5, that is 2500 / 1000.
        api.respond("weixin", "GET", "/mine/my_bill_summary",
                "{\"code\":200,\"data\":{\"weight\":\"2500\",\"date\":\"2021-01-01 00:00:00\"}}");
        api.respond("weixin", "POST", "/api/placement_points/recently_used_points", "{\"code\":200,\"data\":[{\"pointCode\":\"P1\","
                + "\"pointName\":\"西湖小区\",\"placementPointStatusDisplay\":{\"statusCode\":\"01\",\"title\":\"去投递\"},"
                + "\"deviceMachineVOList\":[],\"pointPhotos\":[]}]}");
        HomeFragment home = start();
        View view = home.requireView();
        TextView count = view.findViewById(R.id.tv_MachineCount);
        TextView info = view.findViewById(R.id.tv_DeliverInfo);
        // The three answers arrive independently, so the wait covers the points list, the count
        // text and the deliver info together.
        TestSession.await(() -> home.getRecentlyUsedPoints().size() == 1 && count.length() > 0
                && info.getText().toString().contains("累计投递"));

        // The has_delivered request carries token T1; the device-count request carries the city
        // code derived from the adcode set in setUp.
        List<String> sent = requests("/mine/has_delivered?token=T1", "/api/points/get_city_device_count?cityCode=3301",
                "/api/placement_points/recently_used_points", "/mine/my_bill_summary");
        // Because this resident has recently used points, no nearby-points request may appear
        // among the paths seen.
        assertEquals(sent.toString(), 0, sent.stream().filter(p -> p.startsWith("/api/placement_points/nearby")).count());
        // The count text combines the city set in setUp with the 12 from the device-count answer.
        assertEquals("杭州共 12 台", count.getText().toString());
        assertEquals("西湖小区", home.getRecentlyUsedPoints().get(0).getPointName());
        assertTrue(info.getText().toString().contains("2.5"));
        // The tips bar stays hidden with the default limit answer, whose tag is "0".
        assertEquals(View.GONE, view.findViewById(R.id.ll_Tips).getVisibility());
        assertEquals("杭州", ((TextView) view.findViewById(R.id.tv_CurrentAddress)).getText().toString());

        // The guide is in the activity's layout, not the fragment's, so it is looked up through
        // requireActivity().
        ViewGroup guide = home.requireActivity().findViewById(R.id.ll_Guide);
        TestSession.await(() -> guide.getChildCount() > 0);
        assertEquals("the first-use guide", 1, guide.getChildCount());
        guide.findViewById(R.id.tv_NewHomeGuidWarn).performClick();
        // Tapping the guide's button removes its only child.
        assertEquals(0, guide.getChildCount());

        view.findViewById(R.id.iv_notice).performClick();
        assertEquals(MessageCenterActivity.class.getName(), next(home).getComponent().getClassName());
        view.findViewById(R.id.ll_NearMachine).performClick();
        Intent machines = next(home);
        assertEquals(MachineNearAndMapActivity.class.getName(), machines.getComponent().getClassName());
        // The near-machine entry opens the machine screen on page 1.
        assertEquals(1, machines.getIntExtra("page", -1));
    }

    @Test
    public void aNewResidentGetsNearbyPointsTheWeightLeftAndFailedBannersOnePlaceholder() throws Exception {
        // A refused has_delivered answer; this test later expects a nearby-points request rather
        // than recently used points.
        api.respond("weixin", "GET", "/mine/has_delivered", "{\"code\":10001,\"message\":\"未投递\"}");
        // Tag "1" shows the tips bar, and remainingWeight 5 appears both in the bar and in the
        // dialog it opens.
        api.respond("weixin", "GET", "/mine/remaining_delivery_limit", "{\"code\":200,\"data\":{\"tag\":\"1\",\"remainingWeight\":\"5\","
                + "\"curWeight\":\"10\",\"maxWeightPerWeek\":\"15\",\"tip\":\"\",\"weekEndDate\":\"\",\"weekStartDate\":\"\"}}");
        HomeFragment home = start();
        View tips = home.requireView().findViewById(R.id.ll_Tips);
        TestSession.await(() -> home.getBanners().size() > 0 && tips.getVisibility() == View.VISIBLE);
        assertEquals("当前剩余可投重量 5 千克", ((TextView) tips.findViewById(R.id.tv_Tips)).getText().toString());
        tips.performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_PopTips)).getText().toString().contains("剩余可投送 5 千克"));

        // The current banner result is kept so that the wait below can tell when a new value
        // arrives.
        Object failed = home.getMHomeViewModel().getBannersResult().getValue();
        // Posting PlaceholderData leads to a new banner result. The wait requires a value other
        // than the one saved above, with status ERROR.
        EventBus.getDefault().post(new PlaceholderData());
        TestSession.await(() -> home.getMHomeViewModel().getBannersResult().getValue() != failed
                && home.getMHomeViewModel().getBannersResult().getValue().getStatus() == ResourceStatus.ERROR);

        // After the failure, the banner pager holds a single placeholder entry whose bannerUrl is
        // hbysz.
        assertEquals(1, home.getBanners().size());
        assertEquals("hbysz", home.getBanners().get(0).getBannerUrl());
        PointViewPage banner = home.requireView().findViewById(R.id.vp_Banner);
        banner.getViewPager().getChildAt(0).findViewById(R.id.img_viewpage).performClick();
        // Tapping the placeholder opens a page whose url ends in onlineExhibition/index.
        assertTrue(next(home).getExtras().getString("url").endsWith("onlineExhibition/index"));
        // The banner prefix is listed twice because one banner query precedes the event and one
        // follows it.
        requests("/api/placement_points/nearby", "/operation_banner/query_by_region", "/operation_banner/query_by_region");
    }

    @Test
    public void aVisitorWhoIsNotSignedInIsSentToSignIn() throws Exception {
        // Set before the activity is built, so the home tab starts signed out.
        UserPrefs.Companion.getInstance().setLoginStatus(false);
        HomeFragment home = start();
        View view = home.requireView();
        // The machine count is shown even when signed out, so its text marks the moment the screen
        // has loaded.
        TestSession.await(() -> ((TextView) view.findViewById(R.id.tv_MachineCount)).length() > 0);

        assertEquals("点击登录查看", ((TextView) view.findViewById(R.id.tv_BillMonth)).getText().toString());
        view.findViewById(R.id.cl_HBZDContain).performClick();
        // The bill area and the notice icon both lead a signed-out visitor to WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), next(home).getComponent().getClassName());
        view.findViewById(R.id.iv_notice).performClick();
        assertEquals(WXEntryActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
