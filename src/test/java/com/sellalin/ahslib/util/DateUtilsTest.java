/*
 * Checks that DateUtils writes an elapsed time as its largest whole unit in Chinese and gives an
 * empty date when the timestamp is missing.
 */
package com.sellalin.ahslib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** "… 3小时前投递了" on the station page, and the dates that come as text. */
public class DateUtilsTest {

    @Test
    public void timeAgoIsTheLargestWholeUnit() {
        // Epoch seconds; the extra hours, minutes or seconds in each offset check that the
        // remainder below the largest unit is dropped.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("2天", DateUtils.formatTimeAgo(now - 2 * 86400 - 3 * 3600));
        assertEquals("3小时", DateUtils.formatTimeAgo(now - 3 * 3600 - 5 * 60));
        assertEquals("5分钟", DateUtils.formatTimeAgo(now - 5 * 60 - 10));
        // Ten seconds ago is expected as one minute, not as seconds or zero.
        assertEquals("1分钟", DateUtils.formatTimeAgo(now - 10));
    }

    @Test
    public void missingTimestampGivesNoDate() {
        assertEquals("", DateUtils.formatTimestamp(null, DateUtils.dateFormat));
        // The text "null" counts as missing, just like a null reference.
        assertEquals("", DateUtils.formatTimestamp("null", DateUtils.dateFormat));
    }
}
