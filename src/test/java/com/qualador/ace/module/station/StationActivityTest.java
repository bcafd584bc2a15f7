/*
 * Robolectric tests of the station map screen. On start it posts the fixed position to the
 * nearby-points endpoint, draws a marker for each point, and fills the card with the first point.
 * Tapping a marker switches the card, and tapping the card starts a React page for that point.
 * When the map is zoomed out to level 10, the screen asks for region map data instead, using a
 * city code taken from the geocoded adcode. setUp grants location before each screen is built;
 * tearDown clears the two position properties and the adcode that only the zoom test sets.
 */
package com.qualador.ace.module.station;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StationActivityTest {
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Before
    public void setUp() {
        System.setProperty("ace.location.lat", "31.2");
        System.setProperty("ace.location.lng", "121.5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("ace.location.lat");
        System.clearProperty("ace.location.lng");
        System.clearProperty("ace.geocode.adcode");
    }

    /**
     * Builds one nearby-point JSON object; every point shares the same position, area and display
     * status code "02", and only its code, name and status vary.
     */
    static String point(String code, String name, int status) {
        return "{\"pointCode\":\"" + code + "\",\"pointName\":\"" + name + "\",\"status\":" + status + ",\"latitude\":31.21,"
                + "\"longitude\":121.51,\"areaName\":\"Pudong\",\"subDistrictName\":\"Street\",\"userDeliveryTimes\":\"0\","
                + "\"volumeRatio\":50,\"subscriptionStatus\":\"2\",\"placementPointStatusDisplay\":{\"statusCode\":\"02\"}}";
    }

    @Test
    public void nearbyPointsOnTheMapThenAMarkerTapped() throws Exception {
        // The stub is registered before the activity is built, because the screen sends the nearby
        // request while it starts up.
        api.respond("weixin", "POST", "/api/placement_points/nearby",
                ok("[" + point("P1", "East Gate", 1) + "," + point("P2", "West Gate", 7) + "]"));
        StationActivity screen = Robolectric.buildActivity(StationActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_MachineName);
        // The card shows East Gate, the first point in the response, once the request has been
        // answered.
        TestSession.await(() -> "East Gate".equals(name.getText().toString()));

        JSONObject body = new JSONObject(api.takeRequest("weixin").getBody().readUtf8());
        // Latitude and longitude echo the system properties, and the screen sends a radius of 3000
        // with them.
        assertEquals("31.2 121.5 3000", body.getString("lat") + " " + body.getString("lng") + " " + body.getString("radius"));
        assertEquals("正常可投", ((TextView) screen.findViewById(R.id.tv_GoDeliver)).getText().toString());

        // Each overlay keeps its point in its extra-info Bundle under the screen's bundle key, so
        // the loop reads the code back to find the marker for P2.
        Marker west = null;
        for (Overlay o : screen.getBaiduMap().getOverlays()) {
            RecentlyUsedPointsEntry entry = o.getExtraInfo().getParcelable(StationActivity.Companion.getBundleKey());
            if ("P2".equals(entry.getPointCode())) west = (Marker) o;
        }
        assertEquals(2, screen.getBaiduMap().getOverlays().size());
        // performMarkerClick returns true when a click listener handled the tap; the card then
        // names the tapped point.
        assertTrue(screen.getBaiduMap().performMarkerClick(west));
        assertEquals("West Gate", name.getText().toString());

        screen.findViewById(R.id.ll_MachineInfo).performClick();
        String page = shadowOf(screen).getNextStartedActivity().getDataString();
        // The started intent's data is a URL carrying the session token T1 and the selected point
        // code; startsWith allows more parameters after them.
        assertTrue(page, page.startsWith("afl://reactView?target=machineStation&token=T1&pointCode=P2"));
    }

    @Test
    public void zoomedOutTheCityMapShowsItsStations() throws Exception {
        // With adcode "310115", the request asserted below carries cityCode=3101, the first four
        // digits, along with type=3.
        System.setProperty("ace.geocode.adcode", "310115");
        api.respond("weixin", "GET", "/api/region/map_data", ok("[{\"latitude\":31.2,\"longitude\":121.5,\"name\":\"Pudong 12\"}]"));
        StationActivity screen = Robolectric.buildActivity(StationActivity.class).setup().get();
        // Setting zoom 10 at the same centre is what makes the screen fetch region data.
        screen.getBaiduMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(31.2, 121.5)).zoom(10f).build()));
        // The stubbed region list has one entry, so the map should end with exactly one overlay.
        TestSession.await(() -> screen.getBaiduMap().getOverlays().size() == 1);

        RecordedRequest request = api.takeRequest("weixin", "/api/region/map_data");
        assertTrue(request.getPath(), request.getPath().endsWith("?cityCode=3101&type=3"));
        assertEquals(1, screen.getBaiduMap().getOverlays().size());
    }
}
