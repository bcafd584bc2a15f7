/*
 * Robolectric tests of the screen where a signed-in resident picks a nearby place and applies to
 * open a station there. System properties supply a fixed position and two geocoded places, and
 * TestApi stubs the apply endpoint. One test grants location, chooses the second place and submits
 * twice: first against a failure response, then against a success. The other builds the screen
 * without the permission and checks that no location client is made.
 */
package com.qualador.ace.module.station;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.sellalin.ahslib.ui.widget.AhsApplyOpenView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyOpenStationActivityTest {
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Before
    public void setUp() {
        System.setProperty("ace.location.lat", "31.2");
        System.setProperty("ace.location.lng", "121.5");
        // Places are listed as "name,lat,lng" joined by ";", so the list below should fill to two
        // rows, and row 1 is South Gate at 31.19, 121.49.
        System.setProperty("ace.geocode.pois", "North Gate,31.21,121.51;South Gate,31.19,121.49");
    }

    @After
    public void tearDown() {
        // Every property set in setUp is cleared here, so no other test class sees these positions
        // or places.
        System.clearProperty("ace.location.lat");
        System.clearProperty("ace.location.lng");
        System.clearProperty("ace.geocode.pois");
    }

    @Test
    public void pickAPlaceAndApply() throws Exception {
        ApplyOpenStationActivity screen = Robolectric.buildActivity(ApplyOpenStationActivity.class).setup().get();
        // the resident allows location when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission callback is called directly with a granted result, as the system would
        // call it after the prompt; setup alone never calls it.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AhsApplyOpenView places = screen.findViewById(R.id.apply_open_view);
        RecyclerView list = places.findViewById(R.id.apply_open_recycler);
        // The places arrive asynchronously, so the test waits until both rows are laid out before
        // it checks the view or clicks a row.
        TestSession.await(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, places.getVisibility());

        // A response with code 500 carries its text in "message", and the screen is expected to
        // show that text as a toast.
        api.respond("weixin", "POST", "/api/points/apply_open", "{\"code\":500,\"message\":\"已申请\",\"resultMessage\":\"\",\"data\":null}");
        // Submit is pressed once before any row is chosen; the request checked below is the one
        // recorded after row 1 is tapped and submit is pressed again.
        places.getSubmit().performClick();
        list.getChildAt(1).performClick();
        places.getSubmit().performClick();
        TestSession.await(() -> "已申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已申请", ShadowToast.getTextOfLatestToast());
        JSONObject body = new JSONObject(api.takeRequest("weixin").getBody().readUtf8());
        // The three fields are joined into one string so that a single assertion covers them; the
        // values come from the second place in the property.
        assertEquals("South Gate 31.19 121.49", body.getString("applyAddress") + " " + body.getString("latitude") + " " + body.getString("longitude"));
        assertFalse(screen.isFinishing());

        // ok("null") stubs a success with null data; the place chosen earlier is still selected,
        // so pressing submit again sends it without a new tap.
        api.respond("weixin", "POST", "/api/points/apply_open", ok("null"));
        places.getSubmit().performClick();
        TestSession.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("申请开通成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationRefusedThenClosed() {
        ActivityController<ApplyOpenStationActivity> screen = Robolectric.buildActivity(ApplyOpenStationActivity.class).setup();
        // Nothing grants the permission in this test and the permission callback is never called,
        // so locationClient stays null; destroy then has to close the screen without one.
        assertNull("no location without the permission", screen.get().locationClient);
        screen.destroy();
    }
}
