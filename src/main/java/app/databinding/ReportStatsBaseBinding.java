package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Base of the report card (item_report_stat). The "more" image is both the details section that
 * is shown for the total cell and Wi-Fi reports and the button that opens their lists.
 */
public abstract class ReportStatsBaseBinding extends ViewDataBinding
{
    public final PieChart pieChart;
    public final TextView labelText;
    public final TextView statText;
    public final ImageView detailsButton;
    public final View detailsSection;
    public final ConstraintLayout rootLayout;

    public ReportStatsBaseBinding(final View view, final PieChart pieChart, final TextView labelText, final TextView statText, final ImageView detailsButton, final ConstraintLayout rootLayout) {
        super(null, view, 0);
        this.pieChart = pieChart;
        this.labelText = labelText;
        this.statText = statText;
        this.detailsButton = detailsButton;
        this.detailsSection = detailsButton;
        this.rootLayout = rootLayout;
    }
}
