// Stand-in for MarqueeTextView: a one-line TextView whose text scrolls right to left, in and out,
// again and again, each pass lasting the set duration.
package com.xiaweizi.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    private int rndDuration = 10000;
    private Scroller scroller;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setRndDuration(int duration) {
        rndDuration = duration;
    }

    public void startScroll() {
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);
        setHorizontallyScrolling(true);
        int textWidth = (int) getPaint().measureText(getText().toString());
        scroller.startScroll(-getWidth(), 0, textWidth + getWidth(), 0, rndDuration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && scroller.isFinished()) {
            startScroll();
        }
    }
}
