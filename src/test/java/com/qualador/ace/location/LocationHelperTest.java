/*
 * Checks that LocationHelper.start passes a fix to its callback only when a position is available.
 * The test supplies that position through the ace.location.lat and ace.location.lng system
 * properties. Without them the callback gets nothing; with them it gets one fix with that latitude
 * and the asserted coordinate type.
 */
package com.qualador.ace.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private final List<BDLocation> fixes = new ArrayList<>();

    /**
     * Clears both properties after each test, because system properties outlive a test and would
     * give later tests a position.
     */
    @After
    public void tearDown() {
        System.clearProperty("ace.location.lat");
        System.clearProperty("ace.location.lng");
    }

    @Test
    public void aFixIsDeliveredAndAFailureIsNot() {
        LocationHelper helper = new LocationHelper();
        helper.start(fixes::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no fix without a location", fixes.isEmpty());

        System.setProperty("ace.location.lat", "31.2");
        System.setProperty("ace.location.lng", "121.5");
        helper.start(fixes::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        // The latitude is compared with zero tolerance, so the property value must arrive
        // unrounded.
        assertEquals(31.2, fixes.get(0).getLatitude(), 0);
        assertEquals("bd09ll", fixes.get(0).getCoorType());
    }
}
