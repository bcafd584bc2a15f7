/*
 * Display and conversion helpers, each called directly with literal input: distances, money and
 * weight strings, status codes turned into numbers, and ISO timestamps turned into seconds and
 * whole-day counts.
 */
package com.qualador.ace.util;

import static org.junit.Assert.assertEquals;

import com.sellalin.ahslib.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The text amounts, distances and days are shown and sent in.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayRulesTest {

    @Test
    public void distanceIsMetresUnderOneKilometreThenKilometres() {
        // 350.4 metres becomes "350m" and 1234.5 becomes "1.2km" with one decimal; null or text
        // that is not a number gives "".
        assertEquals("350m", DistanceFormatter.formatDistance("350.4"));
        assertEquals("1.2km", DistanceFormatter.formatDistance("1234.5"));
        assertEquals("", DistanceFormatter.formatDistance(null));
        assertEquals("", DistanceFormatter.formatDistance("far"));
    }

    @Test
    public void amountsKeepTwoDecimalsOrDropTrailingZeros() {
        // formatPriceFixed always keeps two decimals: 12.5 is padded to "12.50" and 3.456 rounds
        // to "3.46".
        assertEquals("12.50", FormatUtil.formatPriceFixed("12.5"));
        assertEquals("3.46", FormatUtil.formatPriceFixed("3.456"));
        // a withdrawal of 25 yuan is sent as cents
        assertEquals("2500.00", DataUtils.doubleTwoData(String.valueOf(25.0 * 100)));
        // formatPrice drops trailing zeros, and the decimal point too when nothing is left after
        // it: "2.0" becomes "2".
        assertEquals("3.5", FormatUtil.formatPrice("3.50"));
        assertEquals("2", FormatUtil.formatPrice("2.0"));
        assertEquals("100", FormatUtil.formatWeight("100"));
    }

    @Test
    public void subscriptionReasonIsTheStatusNumber() {
        // The leading zero is dropped, so "05" becomes "5" and "04" becomes "4"; null gives "0".
        assertEquals("5", DataUtils.getMachineStatus("05"));
        assertEquals("4", DataUtils.getPointStatus("04"));
        assertEquals("0", DataUtils.getMachineStatus(null));
    }

    @Test
    public void daysCountWholeDaysBetweenSeconds() {
        long start = DateUtils.parseIsoTimestamp("2021-03-01T00:00:00.000+0000");
        // The result is in seconds, not milliseconds.
        assertEquals(1614556800L, start);
        // Two and a half days count as 2 whole days, and an unparseable string gives 0.
        assertEquals(2, DateUtils.daysBetween(start, DateUtils.parseIsoTimestamp("2021-03-03T12:00:00.000+0000")));
        assertEquals(0L, DateUtils.parseIsoTimestamp("not a time"));
    }
}
