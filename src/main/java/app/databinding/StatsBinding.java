/*
 * Holds the views of a statistics screen: a bar chart, a loading indicator, an options spinner,
 * refresh and share image buttons, a RecyclerView of report details and a ConstraintLayout.
 * StatsScreenBinding supplies these from its mapped view array. No inflate method is declared
 * here, and zero observable local fields are registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class StatsBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final BarChart barChart;
   public final AVLoadingIndicatorView loadingIndicator;
   public final Spinner mapOptionsSpinner;
   public final ImageButton refreshButton;
   public final RecyclerView reportStatDetails;
   public final ImageButton shareButton;
   public final ConstraintLayout statsScreen;

   /**
    * The two ImageButton parameters sit apart, refresh fourth and share sixth, so swapping them
    * still compiles.
    */
   public StatsBinding(View _root, BarChart barChart, AVLoadingIndicatorView loadingIndicator, Spinner mapOptionsSpinner, ImageButton refreshButton, RecyclerView reportStatDetails, ImageButton shareButton, ConstraintLayout statsScreen) {
      super(null, _root, 0);
      this.barChart = barChart;
      this.loadingIndicator = loadingIndicator;
      this.mapOptionsSpinner = mapOptionsSpinner;
      this.refreshButton = refreshButton;
      this.reportStatDetails = reportStatDetails;
      this.shareButton = shareButton;
      this.statsScreen = statsScreen;
   }
}
