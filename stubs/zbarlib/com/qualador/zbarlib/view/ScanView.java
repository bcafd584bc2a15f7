// Stand-in for the in-house ZBar scanner module's ScanView: the scan frame over the preview, with a
// line that sweeps down it while scanning.
package com.qualador.zbarlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator sweep = ValueAnimator.ofFloat(0f, 1f);

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff00c853);
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        sweep.setDuration(2000);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public void startScan() {
        sweep.start();
    }

    public void onPause() {
        sweep.pause();
    }

    public void onResume() {
        sweep.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        sweep.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + side, top + side, paint);
        float y = top + side * (Float) sweep.getAnimatedValue();
        canvas.drawLine(left, y, left + side, y, paint);
    }
}
