/*
 * Concrete binding for a report statistics card. It finds a pie chart, two text views and an image
 * view by id, then hands them with the root ConstraintLayout to ReportStatsBaseBinding. A single
 * dirty flag tracks rebinds, and a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import net.fenrolia.surveyapp.R;

public final class ReportStatsBinding extends ReportStatsBaseBinding
{
    /**
     * Ids map to slots 1 to 4 in the order report_stat_more, reportStat, reportChart, reportLabel;
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        ReportStatsBinding.sViewsWithIds.put(R.id.report_stat_more, 1);
        ReportStatsBinding.sViewsWithIds.put(R.id.reportStat, 2);
        ReportStatsBinding.sViewsWithIds.put(R.id.reportChart, 3);
        ReportStatsBinding.sViewsWithIds.put(R.id.reportLabel, 4);
    }
    
    public ReportStatsBinding(final View view) {
        // Five slots: the root plus the four ids.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, ReportStatsBinding.sViewsWithIds));
    }
    
    private ReportStatsBinding(final View view, final Object[] bindings) {
        // The base class receives the slots out of order: chart (3), reportLabel (4), reportStat
        // (2), the image (1), then the root (0). Swapping the two TextView casts would still
        // compile but pass the wrong views.
        super(view, (PieChart)bindings[3], (TextView)bindings[4], (TextView)bindings[2], (ImageView)bindings[1], (ConstraintLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
