/*
 * Shows a user's monthly delivery summary: a title holding the current month, a delivery count,
 * and a rank with its change. The constructor inflates the layout into itself and fills in the
 * title once. Callers then set the count and the rank, and choose whether the inner container is
 * shown. Each child is reached through findCachedView, which keeps found views in a map.
 */
package com.sellalin.ahslib.ui.widget.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.sellalin.ahslib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AhsUserBillView extends ConstraintLayout {
    private HashMap viewCache;

    public AhsUserBillView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AhsUserBillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.ahs_user_bill_view, this, true);
        // Pattern MM gives the two-digit month in the default time zone, for example "03" for
        // March, and parseInt below turns it into 3 for the string's format argument. The month is
        // read only here, so a view that lives past a month boundary keeps the old one.
        String format = new SimpleDateFormat("MM").format(new Date());
        Intrinsics.checkExpressionValueIsNotNull(format, "monthFormat.format(Date())");
        TextView textView = (TextView) findCachedView(R.id.tv_bill_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_bill_title");
        // Mode 0 is legacy HTML parsing, so markup in the resource string styles the title.
        textView.setText(HtmlCompat.fromHtml(context.getString(R.string.mine_bill_title, new Object[]{Integer.valueOf(Integer.parseInt(format))}), 0));
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A null from findViewById is stored, but reads back as a miss, so a missing id is
            // looked up again each call.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Both branches look up the same container. Only the visibility constant differs.
     */
    public final void setContainerVisible(boolean z) {
        ConstraintLayout constraintLayout;
        int i;
        if (z) {
            constraintLayout = (ConstraintLayout) findCachedView(R.id.container);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "container");
            i = View.VISIBLE;
        } else {
            constraintLayout = (ConstraintLayout) findCachedView(R.id.container);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "container");
            i = View.GONE;
        }
        // GONE, so a hidden container takes no space.
        constraintLayout.setVisibility(i);
    }

    @SuppressLint({"SetTextI18n"})
    public final void setDeliveryCount(int i) {
        // Exactly 0 shows a fixed label instead of a number. Any other value, negative included,
        // shows the number followed by 次, so 5 shows 5次.
        if (i == 0) {
            TextView textView = (TextView) findCachedView(R.id.tv_count);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_count");
            textView.setText("未投递");
            return;
        }
        TextView textView2 = (TextView) findCachedView(R.id.tv_count);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_count");
        textView2.setText(i + "次");
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateRank(int i, String str, int i2) {
        TextView textView;
        Intrinsics.checkParameterIsNotNull(str, "areaName");
        // Rank 0 means no rank: the rank text gets a fixed placeholder and the area text a fixed
        // label, so areaName is ignored. Otherwise rank 7 shows NO.7 and the area shows areaName.
        if (i == 0) {
            TextView textView2 = (TextView) findCachedView(R.id.tv_rank);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_rank");
            textView2.setText("暂无排名");
            textView = (TextView) findCachedView(R.id.tv_area);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_area");
            str = "社区排名";
        } else {
            TextView textView3 = (TextView) findCachedView(R.id.tv_rank);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_rank");
            textView3.setText("NO." + i);
            textView = (TextView) findCachedView(R.id.tv_area);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_area");
        }
        // Both branches leave textView pointing at the area view, so this one setText covers both
        // cases.
        textView.setText(str);
        // A change of 0 hides the change text and icon. A nonzero change makes them visible
        // again.
        if (i2 == 0) {
            TextView textView4 = (TextView) findCachedView(R.id.tv_change);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_change");
            textView4.setVisibility(View.GONE);
            ImageView imageView = (ImageView) findCachedView(R.id.iv_change);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_change");
            imageView.setVisibility(View.GONE);
        } else {
            TextView textView5 = (TextView) findCachedView(R.id.tv_change);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_change");
            textView5.setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.iv_change)).setVisibility(View.VISIBLE);
            // A rise shows the count with the rise icon, so 3 gives 3名. A drop shows the absolute
            // value with the decline icon, so -3 also reads 3名 and only the icon tells the
            // direction.
            if (i2 > 0) {
                textView5.setText(i2 + "名");
                ((ImageView) findCachedView(R.id.iv_change)).setImageResource(R.mipmap.icon_rank_rise);
                return;
            }
            textView5.setText(Math.abs(i2) + "名");
            ((ImageView) findCachedView(R.id.iv_change)).setImageResource(R.mipmap.icon_rank_decline);
        }
    }
}
