/* Stand-in for SpeedView (com.github.anastr.speedviewlib), which no registry here serves: a gauge view that keeps the speed it is given and draws a dial arc, filled up to that speed, and the speed as text. */
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/** speedTo moves the needle to a speed over 2 s; setSpeedAt puts it there at once. Speeds are kept within 0..100. */
public class AwesomeSpeedometer extends View {

    private static final float MAX_SPEED = 100f;

    private float mCurrentSpeed = 0f;
    private ValueAnimator mSpeedAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Moves the needle to speed over 2 s. */
    public void speedTo(float speed) {
        if (mSpeedAnimator != null) mSpeedAnimator.cancel();
        mSpeedAnimator = ValueAnimator.ofFloat(mCurrentSpeed, clamp(speed));
        mSpeedAnimator.setDuration(2000L);
        mSpeedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentSpeed = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSpeedAnimator.start();
    }

    /** Puts the needle at speed at once. */
    public void setSpeedAt(float speed) {
        if (mSpeedAnimator != null) mSpeedAnimator.cancel();
        mCurrentSpeed = clamp(speed);
        invalidate();
    }

    private static float clamp(float speed) {
        return Math.max(0f, Math.min(MAX_SPEED, speed));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSpeedAnimator != null) mSpeedAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = Math.min(getWidth(), getHeight());
        if (d <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = d / 12f;
        float r = d / 2f - stroke;
        // a dark dial, a grey track over 270 degrees and a cyan arc up to the current speed
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(33, 33, 33));
        canvas.drawCircle(cx, cy, d / 2f, mPaint);
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.rgb(90, 90, 90));
        canvas.drawArc(mOval, 135f, 270f, false, mPaint);
        mPaint.setColor(Color.rgb(0, 230, 230));
        canvas.drawArc(mOval, 135f, 270f * mCurrentSpeed / MAX_SPEED, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(d / 7f);
        canvas.drawText(String.format(Locale.getDefault(), "%.1f", mCurrentSpeed), cx, cy + d / 20f, mPaint);
    }
}
