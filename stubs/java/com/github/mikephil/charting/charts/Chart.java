/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the chart view base (data, description, legend, no-data text, touch switch). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/** Subclasses draw their data in drawData; this class draws the no-data text, the legend and the description. */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    private static final int NO_DATA_COLOR = Color.rgb(247, 189, 51);

    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mTouchEnabled = true;
    private final String mNoDataText = "No chart data available.";

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
    }

    /** Sets the data to draw (null clears it) and redraws. Sets without a formatter get a default one. */
    public void setData(T data) {
        mData = data;
        if (data != null) {
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                if (set.needsFormatter()) set.setValueFormatter(new DefaultValueFormatter(decimalsFor(set)));
            }
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** With touch off the chart ignores touches (this stand-in has no touch gestures either way). */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // no child views
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(resolveSize(Math.max(getSuggestedMinimumWidth(), size), widthMeasureSpec),
                resolveSize(Math.max(getSuggestedMinimumHeight(), size), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also shows the no-data text here, while MPAndroidChart shows it
        // only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(NO_DATA_COLOR);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas, legendHeight());
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws the data in the view, leaving bottomReserved pixels free at the bottom for the legend. */
    protected abstract void drawData(Canvas canvas, float bottomReserved);

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected float padding() {
        return dp(8f);
    }

    private float legendHeight() {
        if (!mLegend.isEnabled()) return 0f;
        return dp(mLegend.getTextSize()) + dp(8f);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        float size = dp(mLegend.getTextSize());
        float x = padding();
        float baseline = getHeight() - padding();
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (DataSet<? extends Entry> set : sets) {
            // Each set gets one box, in its first colour. MPAndroidChart draws a box for every
            // colour of the set and puts the label after the last one.
            box.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - size, x + size, baseline, box);
            x += size + dp(4f);
            String label = set.getLabel() != null ? set.getLabel() : "";
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(12f);
        }
    }

    private void drawDescription(Canvas canvas) {
        Description d = mDescription;
        if (d == null || !d.isEnabled() || d.getText() == null || d.getText().isEmpty()) return;
        mTextPaint.setColor(d.getTextColor());
        mTextPaint.setTextSize(dp(d.getTextSize()));
        mTextPaint.setTextAlign(d.getTextAlign());
        MPPointF pos = d.getPosition();
        float x;
        float y;
        if (pos != null) {
            x = pos.x;
            y = pos.y;
        } else {
            x = getWidth() - padding();
            y = getHeight() - padding() - legendHeight();
        }
        canvas.drawText(d.getText(), x, y, mTextPaint);
    }

    /** 0 decimals when every value of the set is a whole number, 1 otherwise. */
    private static int decimalsFor(DataSet<? extends Entry> set) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            float y = set.getEntryForIndex(i).getY();
            if (y != Math.rint(y)) return 1;
        }
        return 0;
    }
}
