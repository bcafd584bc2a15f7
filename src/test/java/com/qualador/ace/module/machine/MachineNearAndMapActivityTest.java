/*
 * Drives the screen of nearby and recently used placement points, shown as list pages in a
 * ViewPager and as markers on a Baidu map, against canned weixin answers. setUp clears the session
 * and marks privacy as agreed. open builds the screen on a chosen page, and rows waits until a
 * list holds a given number of rows and then lays it out so the rows exist. The tests follow
 * clicks from a list row and cover an empty answer, the recently used page, and the page chosen
 * without privacy consent. They also cover the map's marker card, the navigation dialog and the
 * delivery filter.
 */
package com.qualador.ace.module.machine;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static com.qualador.ace.TestSession.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.module.AFLNews.CharityVideoActivity;
import com.qualador.ace.module.station.StationDetailActivity;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MachineNearAndMapActivityTest {
    /**
     * Nearby points are fetched with a POST to this path.
     */
    private static final String NEARBY = "/api/placement_points/nearby";
    @Rule
    public final TestApi api = new TestApi();

    /**
     * JSON for one point; code, name and delivery count vary, while status, position 121.4 / 31.2
     * and distance are shared. The navigation check expects destination=latlng:31.2,121.4 built
     * from these coordinates.
     */
    static String point(String code, String name, int deliveries) {
        return "{\"pointCode\":\"" + code + "\",\"pointName\":\"" + name + "\",\"subscriptionStatus\":\"0\",\"userDeliveryTimes\":\"" + deliveries + "\",\"longitude\":121.4,"
                + "\"latitude\":31.2,\"distance\":\"100\",\"placementPointStatusDisplay\":{\"statusCode\":\"02\",\"title\":\"可投递\"}}";
    }

    @Before
    public void setUp() {
        // Each test starts signed out, so subscribing and filtering first lead to WXEntryActivity.
        UserPrefs.Companion.getInstance().clearSession();
        // With consent given, page 0 shows nearby points; the consent test below undoes this.
        AhsApplication.Companion.getInstance().setPrivacyAgreed(true);
    }

    /**
     * The page extra chooses which page of the pager is shown first.
     */
    private MachineNearAndMapActivity open(int page) {
        return Robolectric.buildActivity(MachineNearAndMapActivity.class, new Intent().putExtra("page", page)).setup().get();
    }

    /** The list once it holds count rows, laid out. */
    private static RecyclerView rows(RecyclerView list, int count) {
        // Waits until the adapter reports count items, then lays the list out at 1920 so its rows
        // are created.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return layOut(list, 1920);
    }

    @Test
    public void nearbyListOpensTheStationAndSubscribes() throws Exception {
        api.respond("weixin", "POST", NEARBY, ok("[" + point("P1", "一号点", 0) + "]"));
        api.respond("weixin", "POST", "/api/resident/subscribe", ok("{}"));
        MachineNearAndMapActivity screen = open(0);
        View row = rows(screen.findViewById(R.id.rv_Machine), 1).getChildAt(0);
        assertEquals("一号点", ((TextView) row.findViewById(R.id.tv_MachineName)).getText().toString());

        row.performClick();
        Intent station = shadowOf(screen).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("P1", station.getStringExtra("pointInfo"));
        // For this point, both store buttons are hidden and the third button offers videos.
        assertEquals(View.GONE, row.findViewById(R.id.btn_Ios).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_Android).getVisibility());
        TextView videos = row.findViewById(R.id.btn_Wx);
        assertEquals("查看视频", videos.getText().toString());
        videos.performClick();
        assertEquals(CharityVideoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signed out, subscribing sends the user to WXEntryActivity.
        row.findViewById(R.id.btn_GoSub).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signed in but with notifications disabled, subscribing shows a settings dialog instead
        // of sending a request.
        TestSession.signIn();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        row.findViewById(R.id.btn_GoSub).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.dismiss();

        // With notifications enabled, the subscribe request is sent and a success toast follows.
        shadowOf(notifications).setNotificationsEnabled(true);
        row.findViewById(R.id.btn_GoSub).performClick();
        await(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = api.takeRequest("weixin", "/api/resident/subscribe").getBody().readUtf8();
        // The body names the point by objectKey P1 with objectType "1".
        assertTrue(body, body.contains("\"objectKey\":\"P1\"") && body.contains("\"objectType\":\"1\""));
    }

    @Test
    public void emptyAnswerShowsNoMachineAndWidensTheMapSearch() throws Exception {
        // An empty nearby list shows the no-machine text.
        api.respond("weixin", "POST", NEARBY, ok("[]"));
        MachineNearAndMapActivity screen = open(0);
        TextView none = screen.findViewById(R.id.tv_NoMachine);
        await(() -> "抱歉，你的附近没有智能回收机".contentEquals(none.getText()));

        // Reads recorded weixin requests until one to the nearby path carries "50000" in its body,
        // or until takeRequest returns null.
        boolean widened = false;
        for (RecordedRequest r = api.takeRequest("weixin"); r != null && !widened; r = api.takeRequest("weixin")) {
            widened = r.getPath().equals(NEARBY) && r.getBody().readUtf8().contains("\"50000\"");
        }
        assertTrue("no nearby query with range 50000", widened);
    }

    @Test
    public void pageOneShowsRecentlyUsedPoints() throws Exception {
        api.respond("weixin", "POST", "/api/placement_points/recently_used_points", ok("[" + point("P3", "常用点", 5) + "]"));
        MachineNearAndMapActivity screen = open(1);
        ViewPager pages = screen.findViewById(R.id.vp_MachineList);
        // Page extra 1 opens the pager on the recently used page.
        assertEquals(1, pages.getCurrentItem());
        // getItem(1) of the pager adapter is the recently used page, whose list is awaited at one
        // row.
        RecyclerView used = rows(((MachinePagerAdapter) pages.getAdapter()).getItem(1).requireView().findViewById(R.id.rv_Machine), 1);
        // userDeliveryTimes 5 is shown in the row's delivery text.
        assertEquals("投过5次", ((TextView) used.getChildAt(0).findViewById(R.id.tv_DeliverTime)).getText().toString());
    }

    @Test
    public void withoutPrivacyConsentTheNearbyPageIsPassedOver() {
        AhsApplication.Companion.getInstance().setPrivacyAgreed(false);
        MachineNearAndMapActivity screen = open(0);
        // Without consent, the screen asks for page 0 but shows page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_MachineList)).getCurrentItem());
    }

    @Test
    public void markerClickShowsThePointCardNavigatesAndDeliveryModeFiltersPoints() {
        api.respond("weixin", "POST", NEARBY, ok("[" + point("P1", "一号点", 0) + "," + point("P2", "二号点", 2) + "]"));
        // answered, so that no late error toast of the recently-used page comes between the toasts below
        api.respond("weixin", "POST", "/api/placement_points/recently_used_points", ok("[]"));
        // Both points are first shown on the nearby page before switching to the map.
        MachineNearAndMapActivity screen = open(0);
        screen.findViewById(R.id.tv_Map).performClick();
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        // One marker per point, so two overlays once the answer is drawn.
        await(() -> map.getOverlays().size() == 2);
        TextView name = screen.findViewById(R.id.pv_Home).findViewById(R.id.tv_MachineName);
        // The card starts on the first point of the answer.
        assertEquals("一号点", name.getText().toString());

        Marker second = null;
        for (Overlay o : map.getOverlays()) {
            // Each marker's extra bundle holds its point under machinesingleinfo, so the second
            // point's marker is found by name.
            if (o.getExtraInfo() != null && "二号点".equals(o.getExtraInfo().<RecentlyUsedPointsEntry>getParcelable("machinesingleinfo").getPointName())) {
                second = (Marker) o;
            }
        }
        assertNotNull(second);
        // Clicking a marker moves the card to that marker's point and shows the card.
        map.performMarkerClick(second);
        assertEquals("二号点", name.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_CardView).getVisibility());

        screen.findViewById(R.id.iv_GoDelive).performClick();
        View baidu = ShadowDialog.getLatestDialog().findViewById(R.id.btn_BaiduNav);
        baidu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the package installed, the navigation button only shows a toast.
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.baidu.BaiduMap";
        // Registering a package named com.baidu.BaiduMap lets the same button start a route
        // intent.
        shadowOf(screen.getPackageManager()).installPackage(app);
        baidu.performClick();
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("baidumap://map/direction?") && route.getDataString().contains("destination=latlng:31.2,121.4"));

        // The delivery filter asks a signed-out user to sign in first.
        screen.findViewById(R.id.ll_DeliverStatus).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSession.signIn();
        screen.findViewById(R.id.ll_DeliverStatus).performClick();
        // Signed in, the filter leaves one marker: the second point, which has 2 deliveries
        // against 0 for the first.
        assertEquals(1, map.getOverlays().size());
        assertEquals("二号点", name.getText().toString());
    }
}
