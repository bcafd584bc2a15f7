/*
 * Checks two app widgets. In a signed-in MainActivity backed by a local ApiServer, tapping the
 * fashion tab moves the pager to page 2, moves the selection off the home tab, hides the marker
 * and stores homeChao as 1. AhsApplyOpenView lists the given addresses, keeps one checked row
 * after a click, and drops the check when new data arrives.
 */
package com.sellalin.ahslib.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.sellalin.ahslib.entiry.AhsPoiInfoEntiry;
import com.sellalin.ahslib.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AhsWidgetsTest {

    @Test
    public void fashionTabShowsItsPageAndClearsItsMarker() throws Exception {
        // Try-with-resources closes the server when the test ends.
        try (ApiServer api = ApiServer.start(null)) {
            // The user is signed in before MainActivity is built, so its setup runs with a
            // session.
            TestSession.signIn();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            AhsTabLayout tabs = main.findViewById(R.id.tab_layout);
            // The marker starts visible; after the tap it is gone and the preference, read with
            // default 0, is 1.
            assertEquals(View.VISIBLE, tabs.getChao().getVisibility());

            tabs.getNewFashionTab().performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
            assertTrue(tabs.getNewFashionTab().isSelected());
            assertFalse(tabs.getHomeTab().isSelected());
            assertEquals(View.GONE, tabs.getChao().getVisibility());
            assertEquals("1", PreferenceHelper.SharedPrefsBuilder.with(main).getString("homeChao", "0"));
        }
    }

    @Test
    public void applyOpenListsTheAddressesAndKeepsOneChecked() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AhsApplyOpenView view = new AhsApplyOpenView(activity, null);
        activity.setContentView(view);
        view.setData(Arrays.asList(new AhsPoiInfoEntiry("No. 1 Road", 31.2, 121.4), new AhsPoiInfoEntiry("No. 2 Road", 31.3, 121.5)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = view.findViewById(R.id.apply_open_recycler);
        assertEquals(2, rows.getChildCount());
        // No row is checked until one is clicked.
        assertNull(view.getCheckData());

        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No. 2 Road", view.getCheckData().getName());
        // setData clears the checked row at once, with no looper idle needed.
        view.setData(Arrays.asList(new AhsPoiInfoEntiry("No. 3 Road", 31.4, 121.6)));
        assertNull(view.getCheckData());
    }
}
