/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: a bar chart view that draws its bars in their colours, scaled to the data, with axis labels and value labels from the formatters. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends Chart<BarData> {

    /** Labels on an axis when granularity does not say otherwise. */
    private static final int LABEL_COUNT = 6;
    private static final float SPACE_TOP = 0.1f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void drawData(Canvas canvas, float bottomReserved) {
        BarData data = mData;
        float half = data.getBarWidth() / 2f;

        // value ranges
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : data.getXMin() - half;
        // The x range always gets half a bar of room on each side, as if fit-bars were on.
        // MPAndroidChart pads this way only after setFitBars(true); otherwise the outer bars are
        // cut at their middles.
        float xMax = Math.max(xMin + 1e-3f, data.getXMax() + half);
        // Both y axes share one range and one step, ignoring each set's axis dependency.
        // MPAndroidChart scales each axis to the sets bound to it.
        YAxis dep = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float yMin = dep.isAxisMinCustom() ? dep.getAxisMinimum() : Math.min(0f, data.getYMin());
        float yMax = Math.max(data.getYMax(), yMin);
        if (yMax <= yMin) yMax = yMin + 1f;
        yMax += (yMax - yMin) * SPACE_TOP;

        float yStep = step(yMax - yMin, dep);
        float xStep = step(xMax - xMin, mXAxis);

        // room for labels
        float pad = padding();
        float axisText = dp(mXAxis.getTextSize());
        float leftW = mAxisLeft.isEnabled() ? widestLabel(mAxisLeft, yMin, yMax, yStep) + dp(4f) : 0f;
        float rightW = mAxisRight.isEnabled() ? widestLabel(mAxisRight, yMin, yMax, yStep) + dp(4f) : 0f;
        XAxis.XAxisPosition xPos = mXAxis.getPosition();
        boolean xTop = mXAxis.isEnabled() && (xPos == XAxis.XAxisPosition.TOP || xPos == XAxis.XAxisPosition.BOTH_SIDED);
        boolean xBottom = mXAxis.isEnabled() && (xPos == XAxis.XAxisPosition.BOTTOM || xPos == XAxis.XAxisPosition.BOTH_SIDED);
        float labelH = axisText + dp(4f);

        float left = pad + leftW;
        float right = getWidth() - pad - rightW;
        float top = pad + (xTop ? labelH : 0f);
        float bottom = getHeight() - pad - bottomReserved - (xBottom ? labelH : 0f);
        if (right <= left || bottom <= top) return;

        // horizontal grid lines and y labels
        mLinePaint.setStrokeWidth(dp(1f));
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        for (float v = firstTick(yMin, yStep); v <= yMax + yStep * 1e-3f; v += yStep) {
            float y = py(v, yMin, yMax, top, bottom);
            mLinePaint.setColor(Color.argb(90, 128, 128, 128));
            // Horizontal grid lines are drawn whatever the axes' grid settings, and no vertical
            // ones are drawn. MPAndroidChart also draws vertical lines at the x labels by default
            // and lets each axis switch its grid off.
            canvas.drawLine(left, y, right, y, mLinePaint);
            float baseline = y + dp(mAxisLeft.getTextSize()) / 3f;
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setColor(mAxisLeft.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLabel(mAxisLeft, v, yStep), left - dp(4f), baseline, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setColor(mAxisRight.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisLabel(mAxisRight, v, yStep), right + dp(4f), baseline, mTextPaint);
            }
        }

        // bars, then their value labels
        float base = py(Math.max(yMin, Math.min(0f, yMax)), yMin, yMax, top, bottom);
        canvas.save();
        canvas.clipRect(left, top - dp(20f), right, bottom);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = px(e.getX() - half, xMin, xMax, left, right);
                float r = px(e.getX() + half, xMin, xMax, left, right);
                float t = py(e.getY(), yMin, yMax, top, bottom);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(l, Math.min(t, base), r, Math.max(t, base), mBarPaint);
            }
        }
        for (BarDataSet set : data.getDataSets()) {
            if (!set.drawValues) continue;
            ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : new DefaultValueFormatter(0);
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = px(e.getX(), xMin, xMax, left, right);
                float t = py(e.getY(), yMin, yMax, top, bottom);
                float y = e.getY() >= 0 ? t - dp(4f) : t + dp(set.getValueTextSize()) + dp(2f);
                canvas.drawText(f.getBarLabel(e), cx, y, mTextPaint);
            }
        }
        canvas.restore();

        // axis lines
        mLinePaint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, mLinePaint);
        if (mAxisLeft.isEnabled()) canvas.drawLine(left, top, left, bottom, mLinePaint);
        if (mAxisRight.isEnabled()) canvas.drawLine(right, top, right, bottom, mLinePaint);

        // x labels
        if (mXAxis.isEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(axisText);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float v = firstTick(xMin, xStep); v <= xMax + xStep * 1e-3f; v += xStep) {
                float x = px(v, xMin, xMax, left, right);
                String label = axisLabel(mXAxis, v, xStep);
                if (xBottom) canvas.drawText(label, x, bottom + dp(2f) + axisText, mTextPaint);
                if (xTop) canvas.drawText(label, x, top - dp(4f), mTextPaint);
            }
        }
    }

    private static float px(float v, float min, float max, float left, float right) {
        return left + (v - min) / (max - min) * (right - left);
    }

    private static float py(float v, float min, float max, float top, float bottom) {
        return bottom - (v - min) / (max - min) * (bottom - top);
    }

    /** A round step (1, 2 or 5 times a power of ten) near range / LABEL_COUNT, at least the granularity when enabled. */
    private static float step(float range, AxisBase axis) {
        double raw = range / LABEL_COUNT;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        // Steps here are only 1, 2, 5 or 10 times a power of ten. MPAndroidChart rounds range /
        // label count to one significant digit and keeps digits up to 5, so steps of 3 or 4 occur
        // there.
        double nice = r < 1.5 ? 1 : r < 3 ? 2 : r < 7 ? 5 : 10;
        float s = (float) (nice * mag);
        if (axis.isGranularityEnabled()) s = Math.max(s, axis.getGranularity());
        return s > 0 ? s : 1f;
    }

    private static float firstTick(float min, float step) {
        float v = (float) (Math.ceil(min / step - 1e-4) * step);
        return v == -0f ? 0f : v;
    }

    private String axisLabel(AxisBase axis, float value, float step) {
        ValueFormatter f = axis.getValueFormatter();
        if (f == null) {
            int digits = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
            f = new DefaultValueFormatter(digits);
        }
        String s = f.getAxisLabel(value, axis);
        return s != null ? s : "";
    }

    private float widestLabel(AxisBase axis, float min, float max, float step) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v = firstTick(min, step); v <= max + step * 1e-3f; v += step) {
            w = Math.max(w, mTextPaint.measureText(axisLabel(axis, v, step)));
        }
        return w;
    }
}
