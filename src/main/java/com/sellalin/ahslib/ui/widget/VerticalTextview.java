/*
 * Rotates lines in a TextSwitcher. setTextList shows the first line and, when there are two or
 * more, posts the view itself as a Runnable; each run advances the index, sets the next line and
 * reposts after INTERVAL_MS. Attaching and detaching start and stop that loop.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of lines one at a time, each moving up out of view for the next every 3 seconds.
 */
public class VerticalTextview extends TextSwitcher implements Runnable {
    private static final long INTERVAL_MS = 3000;
    private final List<String> textList = new ArrayList<>();
    private int index;

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setTextList(List<String> list) {
        // Any pending tick from an older list is cancelled so that two loops never run at once.
        removeCallbacks(this);
        textList.clear();
        textList.addAll(list);
        index = 0;
        // setCurrentText shows the first line without the slide animation.
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        // With zero or one line no tick is posted, which also keeps run from taking a modulo of
        // zero.
        if (textList.size() > 1) {
            postDelayed(this, INTERVAL_MS);
        }
    }

    @Override
    public void run() {
        // Wraps around: with three lines, index 2 goes back to 0.
        index = (index + 1) % textList.size();
        setText(textList.get(index));
        postDelayed(this, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        if (textList.size() > 1) {
            postDelayed(this, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height. The new line slides from one height
        // below into place, and the old one from its place to one height above, each over 300 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
