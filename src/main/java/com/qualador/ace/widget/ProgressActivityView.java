/*
 * Draws a progress fill sized to a fraction of its container, plus a thumb image placed at the
 * fill's end, then plays a chain of animations. The fill grows from its left edge over 1 s, the
 * thumb pops in, and the thumb then pulses until progress changes or the view detaches.
 * setProgress starts the chain, its end listener calls playThumbBounce, and that method's end
 * listener calls startPulse, which hands off to pulseHandler. A progress of exactly 100 skips the
 * animations and only shows the thumb.
 */
package com.qualador.ace.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;

public class ProgressActivityView extends FrameLayout {

    private Context context;
    private ImageView thumb;
    private LinearLayout container;
    /**
     * Fraction from 0 to 1 stored by setProgress, whose argument is a percent.
     */
    private float progress;
    private View progressFill;

    /**
     * Each message plays a 400 ms pulse and reposts after 400 ms, so pulses run back to back. A new
     * progress, a new start and detaching the view end the loop, so at most one runs.
     */
    private Handler pulseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(thumb, "scaleX", 1f, 1.1f, 1f).setDuration(400),
                    ObjectAnimator.ofFloat(thumb, "scaleY", 1f, 1.1f, 1f).setDuration(400)
            );
            animatorSet.start();
            pulseHandler.sendEmptyMessageDelayed(1, 400);
        }
    };

    public ProgressActivityView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProgressActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProgressActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Does nothing at full progress; removing before sending keeps only one pulse message queued.
     */
    private void startPulse() {
        if (progress == 1f) {
            return;
        }
        pulseHandler.removeMessages(1);
        pulseHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pulseHandler.removeMessages(1);
    }

    /**
     * Shows the thumb and scales it from 0 to 1.2 to 1 over 400 ms, then starts the pulse. At full
     * progress the animation is not started, so its end listener, and with it the pulse, never
     * runs.
     */
    private void playThumbBounce() {

        thumb.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(thumb, "scaleX", 0, 1.2f, 1f).setDuration(400),
                ObjectAnimator.ofFloat(thumb, "scaleY", 0, 1.2f, 1f).setDuration(400)
        );
        if (progress != 1f) {
            animatorSet.start();
        }

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startPulse();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

    }


    /**
     * Inflates with a null root; the layout must contain layout_container, view_progress and
     * item_img inside parents of the types that setProgress casts their layout params to.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_view, null);
        container = (LinearLayout) view.findViewById(R.id.layout_container);
        progressFill = view.findViewById(R.id.view_progress);
        thumb = (ImageView) view.findViewById(R.id.item_img);


        addView(view);
    }

    public void setProgress(float progress) {
        // Example: 45 becomes 0.45. Any pending pulse is cancelled before the fill is resized.
        this.progress = Float.valueOf(progress) / 100;
        pulseHandler.removeMessages(1);

        LinearLayout.LayoutParams return_value = (LinearLayout.LayoutParams) progressFill.getLayoutParams();
        // Uses the container's laid-out width, which is 0 before the first layout, so an early
        // call gets only the 16 dp minimum. Example: 1000 px and 0.45 give 450 px.
        int layoutWidth = (int) (this.container.getWidth() * this.progress);
        if (layoutWidth < DensityUtils.dip2px(context, 16f)) {
            layoutWidth = DensityUtils.dip2px(context, 16f);
        }
        return_value.width = layoutWidth;
        progressFill.setLayoutParams(return_value);
        progressFill.setVisibility(VISIBLE);


        progressFill.setPivotX(0);

        ConstraintLayout.LayoutParams btParams = (ConstraintLayout.LayoutParams) thumb.getLayoutParams();
        Log.d("widthss", layoutWidth - thumb.getWidth() / 2 + DensityUtils.dip2px(context, 16f) + "");
        // Puts the thumb's center at the fill's end, shifted right by 16 dp: a 450 px fill, a 60
        // px thumb and 48 px for 16 dp give 450 - 30 + 48 = 468.
        btParams.leftMargin = layoutWidth - thumb.getWidth() / 2 + DensityUtils.dip2px(context, 16f);
        thumb.setLayoutParams(btParams);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(progressFill, "scaleX", 0, 1f).setDuration(1000)
        );

        // Only a value of exactly 1 skips the animation; values above 100 still animate.
        if (this.progress != 1f) {
            animatorSet.start();
        } else {
            thumb.setVisibility(View.VISIBLE);
        }
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playThumbBounce();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
