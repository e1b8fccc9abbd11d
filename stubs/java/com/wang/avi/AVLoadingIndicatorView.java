/* Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry here serves: a loading view that draws a turning arc while it is shown. */
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * show/hide switch it at once, smoothToShow/smoothToHide fade it in and out. The colour comes from
 * setIndicatorColor or, when the app declares {@code <attr name="indicatorColor" format="color"/>},
 * from {@code app:indicatorColor} in the layout (default white, as in the library).
 */
public class AVLoadingIndicatorView extends View {

    private static final long TURN_MS = 1000L;
    private static final long FADE_MS = 250L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mIndicatorColor = Color.WHITE;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        if (attrs == null) return;
        int attr = getResources().getIdentifier("indicatorColor", "attr", getContext().getPackageName());
        if (attr == 0) return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{attr});
        try {
            mIndicatorColor = a.getColor(0, mIndicatorColor);
        } finally {
            a.recycle();
        }
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /** Makes the view visible at once. */
    public void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    /** Hides the view (GONE) at once. */
    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    /** Fades the view in. */
    public void smoothToShow() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE_MS).start();
    }

    /** Fades the view out, then makes it GONE. */
    public void smoothToHide() {
        animate().cancel();
        if (getVisibility() != VISIBLE) return;
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setAlpha(1f);
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(Math.max(size, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(size, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h);
        if (d <= 0) return;
        float stroke = Math.max(2f, d / 8f);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = (d - stroke) / 2f;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mIndicatorColor);
        float start = (SystemClock.uptimeMillis() % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(mOval, start, 270f, false, mPaint);
        // keep turning while it is on screen; drawing stops by itself once it is hidden or detached
        if (isShown()) postInvalidateOnAnimation();
    }
}
