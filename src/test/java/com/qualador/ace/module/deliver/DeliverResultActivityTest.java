/*
 * Robolectric tests of the delivery result screen, started straight from an intent with no
 * network. The intent carries a DeliverOrderResultInfo and, optionally, an activity number. The
 * tests check how points become yuan amounts and how each resource row and a coupon row are drawn.
 * They also check that a promotion changes the unit price, and that the donation entry opens
 * donations when an activity number is given and is hidden without one.
 */
package com.qualador.ace.module.deliver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.CouponPoint;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.entiry.Promotions;
import com.qualador.ace.entiry.Resources;
import com.qualador.ace.module.donate.DonateListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeliverResultActivityTest {

    /**
     * Builds an order worth 350 points with one paper resource of 2 kg at 80 points each, 160 in
     * total. Promotion and coupon are optional, and a null promotion leaves the promotion list
     * null.
     */
    private static DeliverOrderResultInfo order(Promotions promotion, CouponPoint coupon) {
        return new DeliverOrderResultInfo("20", "O1", "H1", "1", "350", "20",
                promotion == null ? null : new ArrayList<>(Arrays.asList(promotion)),
                new ArrayList<>(Arrays.asList(new Resources("O1", "2", "纸类", "千克", "重量", "80", "160", "R1"))),
                null, false, coupon, null);
    }

    private static DeliverResultActivity start(DeliverOrderResultInfo info, String activityNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliverResultActivity.class)
                .putExtra("DeliverOrderResultInfo", info);
        // A null activity number leaves the extra absent from the intent.
        if (activityNo != null) {
            intent.putExtra("activityNo", activityNo);
        }
        return Robolectric.buildActivity(DeliverResultActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPointsAndRowsThenOpensTheDonations() {
        DeliverResultActivity activity = start(order(null, new CouponPoint("200")), "A1");

        // 350 points show as 3.50元, that is 100 points per yuan.
        assertEquals("3.50元", text(activity.getWindow().getDecorView(), R.id.tv_DeliverMoney));
        ViewGroup rows = activity.findViewById(R.id.ll_DeliverDetail);
        assertEquals(2, rows.getChildCount());
        assertEquals("纸类", text(rows.getChildAt(0), R.id.tv_Name));
        // 80 points per kg shows as 0.80 per kg, and the row's 160 points show as 1.60.
        assertEquals("2.00千克 x 0.80元/千克", text(rows.getChildAt(0), R.id.tv_UnitPrice));
        assertEquals("1.60元", text(rows.getChildAt(0), R.id.tv_ItemMoney));
        // The 200-point coupon adds a second row of its own.
        assertEquals("红包", text(rows.getChildAt(1), R.id.tv_Name));

        activity.findViewById(R.id.ll_Donate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1", next.getStringExtra("activityNo"));
    }

    @Test
    public void promotionRaisesThePriceAndNoActivityHidesTheDonations() {
        // The promotion's 20 extra points raise the price from 80 to 100 points per kg, so 2 kg
        // come to 2.00.
        DeliverResultActivity activity = start(order(new Promotions("40", "O1", "加价", "1", "U1", "{\"points\":20}"), null), null);

        View row = ((ViewGroup) activity.findViewById(R.id.ll_DeliverDetail)).getChildAt(0);
        assertEquals("2.00千克 x 1.00元/千克", text(row, R.id.tv_UnitPrice));
        assertEquals("2.00元", text(row, R.id.tv_ItemMoney));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Donate).getVisibility());
    }
}
