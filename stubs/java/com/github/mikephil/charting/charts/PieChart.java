/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: a pie chart view that draws its entries as arcs in their colours around a hole of the hole colour. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Draws the one data set's positive entries as ring slices, clockwise from the top, each sweeping
 * its share of the value sum, then fills the hole and writes value labels midway across the ring.
 * The rotation and the hole size (half the radius) are fixed here, whereas the library's
 * setRotationAngle and setHoleRadius change them.
 */
public class PieChart extends Chart<PieData> {

    /** Degrees; the first slice starts at the top. */
    private static final float ROTATION = 270f;
    /** Hole radius as a share of the pie's radius. */
    private static final float HOLE_RADIUS = 0.5f;

    private int mHoleColor = Color.WHITE;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Colour of the hole in the middle; with a transparent colour the pie is a ring. */
    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, float bottomReserved) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0f) return;

        float pad = padding();
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad - bottomReserved;
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0f) return;
        float cx = pad + w / 2f;
        float cy = pad + h / 2f;
        float hole = radius * HOLE_RADIUS;
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);

        float angle = ROTATION;
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            if (value <= 0f) continue;
            float sweep = value / sum * 360f;
            mSlicePaint.setColor(set.getColor(i));
            mSlicePaint.setStyle(Paint.Style.FILL);
            path.reset();
            if (sweep >= 359.99f) {
                path.addOval(outer, Path.Direction.CW);
                path.addOval(inner, Path.Direction.CCW);
            } else {
                path.arcTo(outer, angle, sweep, true);
                path.arcTo(inner, angle + sweep, -sweep, false);
                path.close();
            }
            canvas.drawPath(path, mSlicePaint);
            angle += sweep;
        }

        if (Color.alpha(mHoleColor) > 0) {
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, hole, mSlicePaint);
        }

        if (set.drawValues) {
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : new DefaultValueFormatter(0);
            float labelRadius = (radius + hole) / 2f;
            angle = ROTATION;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                if (e.getValue() <= 0f) continue;
                float sweep = e.getValue() / sum * 360f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * labelRadius;
                float y = cy + (float) Math.sin(mid) * labelRadius + dp(set.getValueTextSize()) / 3f;
                canvas.drawText(f.getPieLabel(e.getValue(), e), x, y, mTextPaint);
                angle += sweep;
            }
        }
    }
}
