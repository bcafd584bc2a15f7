/*
 * Robolectric test of the city picker. Setting the ace.location.* system properties makes the
 * screen see a current location, and the teardown clears them so later tests start unlocated. The
 * test checks three things: an unlocated screen refuses the current-location entry, a located one
 * shows and saves its city, and tapping a list row saves that city. In the last two cases the save
 * also finishes the screen.
 */
package com.qualador.ace.module.citycheck;

import static com.qualador.ace.TestSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.sellalin.ahslib.ui.widget.AhsSelectCityTopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {
    /**
     * Property suffixes, in the same order as the values array the test assigns to them.
     */
    private static final String[] FIX = {"lat", "lng", "city", "citycode", "adcode"};

    @After
    public void tearDown() {
        for (String key : FIX) {
            System.clearProperty("ace.location." + key);
        }
    }

    private static AhsSelectCityTopView header(CitySelectActivity screen) {
        // Idles the main looper first so pending header updates have run before the header is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AhsSelectCityTopView) screen.adapter.getHeaderView();
    }

    @Test
    public void locatedCityHeadsTheListAndTapsSaveTheCity() {
        CitySelectActivity unlocated = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        // Without location properties, the tap only shows the city-not-opened toast and the screen
        // stays open.
        header(unlocated).getSelectCurrentLocation().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前城市未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(unlocated.isFinishing());

        String[] values = {"22.5", "114.0", "深圳", "340", "440300"};
        for (int i = 0; i < FIX.length; i++) {
            System.setProperty("ace.location." + FIX[i], values[i]);
        }
        CitySelectActivity located = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        AhsSelectCityTopView top = header(located);
        assertEquals("深圳", top.getTitle().getText().toString());
        top.getSelectCurrentLocation().performClick();
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        // The saved city code 4403 is the first four digits of adcode 440300, not the citycode
        // value 340.
        assertEquals("4403", prefs.getCityCode());
        assertEquals("22.5", prefs.getLat());
        assertTrue(located.isFinishing());

        CitySelectActivity list = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        // Row 1 of the list is Beijing, saved with city code 1101.
        row(list.findViewById(R.id.city_select_recycler), 1).performClick();
        assertEquals("北京", prefs.getLocation());
        assertEquals("1101", prefs.getCityCode());
        assertTrue(list.isFinishing());
    }
}
