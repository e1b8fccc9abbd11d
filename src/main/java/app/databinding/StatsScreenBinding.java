/*
 * Binds the statistics layout to StatsBinding, with a ScrollView root in slot 0 and eight id slots
 * from the table. The constructor passes its views to the superclass, then clears the root's tag,
 * sets the root tag and schedules the first rebind. A dirty flag guarded by this object's monitor
 * marks a pending rebind until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.wang.avi.AVLoadingIndicatorView;

import net.fenrolia.surveyapp.R;

public final class StatsScreenBinding extends StatsBinding {
   /**
    * Eight ids use slots 1 to 8, so together with the root slot mapBindings needs nine.
    */
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.statsScreen, 1);
      viewIdIndex.put(R.id.refreshStats, 2);
      viewIdIndex.put(R.id.map_options_spinner, 3);
      viewIdIndex.put(R.id.share_report, 4);
      viewIdIndex.put(R.id.barChart, 5);
      viewIdIndex.put(R.id.midSeparator, 6);
      viewIdIndex.put(R.id.loading_progress_bar, 7);
      viewIdIndex.put(R.id.reportStatDetails, 8);
   }

   public StatsScreenBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIdIndex));
   }

   private StatsScreenBinding(View root, Object[] bindings) {
      // Order: slot 5 barChart, 7 loading indicator, 3 spinner, 2 refresh button (refreshStats), 8
      // report details, 4 share button (share_report), 1 statsScreen.
      super(
         root,
         (BarChart)bindings[5],
         (AVLoadingIndicatorView)bindings[7],
         (Spinner)bindings[3],
         (ImageButton)bindings[2],
         (RecyclerView)bindings[8],
         (ImageButton)bindings[4],
         (ConstraintLayout)bindings[1]
      );
      ((ScrollView)bindings[0]).setTag(null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   /**
    * Sets the flag before requesting the rebind, so a hasPendingBindings call in between already
    * reports true.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
