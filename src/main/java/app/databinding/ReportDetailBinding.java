/*
 * Abstract binding for a report detail view that holds one button and eight text views, storing
 * only the references passed to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReportDetailBinding extends ViewDataBinding
{
    public static final int INCLUDE_INDEX = 0;
    public final Button actionButton;
    public final TextView countView;
    public final TextView detailView;
    public final TextView extraView;
    public final TextView footerView;
    public final TextView levelView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    
    /**
     * The button comes first, then the title, subtitle, detail, status, level, count, extra and
     * footer text views. Every parameter except the button has the same type, so a caller that
     * swaps two text views still compiles but binds the wrong view.
     */
    public ReportDetailBinding(final View view, final Button actionButton, final TextView titleView, final TextView subtitleView, final TextView detailView, final TextView statusView, final TextView levelView, final TextView countView, final TextView extraView, final TextView footerView) {
        super(null, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.levelView = levelView;
        this.countView = countView;
        this.extraView = extraView;
        this.actionButton = actionButton;
        this.footerView = footerView;
    }
}
