/* Stand-in for SpeedView (com.github.anastr.speedviewlib), which no registry here serves: a gauge view that draws a dial arc, filled up to the current speed, and the speed as text. */
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Locale;

/**
 * speedTo moves the needle to a speed over 2 s; setSpeedAt puts it there at once. Speeds are
 * kept within minSpeed..maxSpeed (0..100 unless set). When the app declares the attributes
 * {@code sv_unit} (string) and {@code sv_maxSpeed} (float), a layout can set them.
 */
public class AwesomeSpeedometer extends View {

    private static final long MOVE_DURATION = 2000L;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private float mMinSpeed = 0f;
    private float mMaxSpeed = 100f;
    private float mSpeed = 0f;
    private float mCurrentSpeed = 0f;
    private String mUnit = "Km/h";
    private ValueAnimator mSpeedAnimator;

    private final Paint mDialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public AwesomeSpeedometer(Context context) {
        super(context);
        init(null);
    }

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AwesomeSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mDialPaint.setStyle(Paint.Style.FILL);
        mDialPaint.setColor(Color.rgb(33, 33, 33));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.BUTT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
        if (attrs == null) return;
        String pkg = getContext().getPackageName();
        int unitAttr = getResources().getIdentifier("sv_unit", "attr", pkg);
        int maxAttr = getResources().getIdentifier("sv_maxSpeed", "attr", pkg);
        if (unitAttr != 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{unitAttr});
            try {
                String unit = a.getString(0);
                if (unit != null) mUnit = unit;
            } finally {
                a.recycle();
            }
        }
        if (maxAttr != 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{maxAttr});
            try {
                mMaxSpeed = Math.max(mMinSpeed + 1f, a.getFloat(0, mMaxSpeed));
            } finally {
                a.recycle();
            }
        }
    }

    /** Moves the needle to speed over 2 s. */
    public void speedTo(float speed) {
        speedTo(speed, MOVE_DURATION);
    }

    /** Moves the needle to speed over moveDuration ms. */
    public void speedTo(float speed, long moveDuration) {
        mSpeed = clamp(speed);
        if (mSpeedAnimator != null) mSpeedAnimator.cancel();
        mSpeedAnimator = ValueAnimator.ofFloat(mCurrentSpeed, mSpeed);
        mSpeedAnimator.setDuration(Math.max(0L, moveDuration));
        mSpeedAnimator.setInterpolator(new DecelerateInterpolator());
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
        mSpeed = clamp(speed);
        mCurrentSpeed = mSpeed;
        invalidate();
    }

    /** The speed last asked for. */
    public float getSpeed() {
        return mSpeed;
    }

    /** The speed the needle shows now (differs from getSpeed while it moves). */
    public float getCurrentSpeed() {
        return mCurrentSpeed;
    }

    public float getMaxSpeed() {
        return mMaxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        mMaxSpeed = Math.max(mMinSpeed + 1e-3f, maxSpeed);
        setSpeedAt(mSpeed);
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit != null ? unit : "";
        invalidate();
    }

    private float clamp(float speed) {
        return Math.max(mMinSpeed, Math.min(mMaxSpeed, speed));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSpeedAnimator != null) mSpeedAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (250 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        int side = Math.min(w, h);
        // a square when the layout leaves the size open
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) w = side;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) h = side;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h);
        if (d <= 0) return;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float stroke = d / 12f;
        float r = d / 2f;
        canvas.drawCircle(cx, cy, r, mDialPaint);

        float ar = r - stroke;
        mOval.set(cx - ar, cy - ar, cx + ar, cy + ar);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(Color.rgb(90, 90, 90));
        canvas.drawArc(mOval, START_ANGLE, SWEEP, false, mArcPaint);
        float share = (mCurrentSpeed - mMinSpeed) / (mMaxSpeed - mMinSpeed);
        mArcPaint.setColor(Color.rgb(0, 230, 230));
        canvas.drawArc(mOval, START_ANGLE, SWEEP * share, false, mArcPaint);

        mTextPaint.setTextSize(d / 7f);
        canvas.drawText(String.format(Locale.getDefault(), "%.1f", mCurrentSpeed), cx, cy + d / 20f, mTextPaint);
        mTextPaint.setTextSize(d / 14f);
        canvas.drawText(mUnit, cx, cy + d / 20f + d / 9f, mTextPaint);
        mTextPaint.setTextSize(d / 18f);
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", mMinSpeed), cx - ar * 0.6f, cy + ar * 0.85f, mTextPaint);
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", mMaxSpeed), cx + ar * 0.6f, cy + ar * 0.85f, mTextPaint);
    }
}
