/*
 * Round-trips DeliverOrderResultInfo through an Android Parcel and checks the copy that comes
 * back. One case carries nested Promotions and Resources lists and a true flag, and checks fields
 * from each level. The other case leaves every nullable field null: null lists must come back as
 * null rather than empty, and the copy must equal the original.
 */
package com.qualador.ace.entiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliverOrderResultInfoTest {

    /**
     * Writes the object, rewinds the parcel to position 0 so the CREATOR reads from the start, and
     * recycles the parcel in finally even if reading fails. Without the rewind, reading would
     * begin after the written data.
     */
    private static DeliverOrderResultInfo readBack(DeliverOrderResultInfo info) {
        Parcel parcel = Parcel.obtain();
        try {
            info.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return DeliverOrderResultInfo.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void nestedListsAndObjectsSurviveTheParcel() {
        // Constructor arguments are positional. The asserts take points from the fifth argument
        // ("350"), the flag from the tenth (true) and the background URL from the last.
        DeliverOrderResultInfo info = new DeliverOrderResultInfo("20", "O1", "H1", "1", "350", "20",
                new ArrayList<>(Arrays.asList(new Promotions("30", "O1", "首单奖励", "1", "U1", "p"))),
                new ArrayList<>(Arrays.asList(new Resources("O1", "2", "纸类", "千克", "重量", "50", "100", "R1"))),
                null, true, null, "https://img.example/bg.png");

        DeliverOrderResultInfo back = readBack(info);

        assertEquals("350", back.getPoints());
        assertEquals("https://img.example/bg.png", back.getMiniProgramBackgroundURL());
        assertEquals("首单奖励", back.getPromotions().get(0).getTitle());
        assertEquals("R1", back.getResources().get(0).getResourceCode());
        assertTrue(back.isVocoHotelMachine());
        assertNull(back.getUsedCoupon());
    }

    @Test
    public void nullListsStayNull() {
        DeliverOrderResultInfo info = new DeliverOrderResultInfo("0", null, null, null, null, null,
                null, null, null, false, null, null);

        DeliverOrderResultInfo back = readBack(info);

        assertNull(back.getPromotions());
        assertNull(back.getResources());
        // This check relies on DeliverOrderResultInfo.equals comparing field values; plain
        // reference equality would fail here.
        assertEquals(info, back);
    }
}
