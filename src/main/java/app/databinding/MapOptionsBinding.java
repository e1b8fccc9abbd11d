/*
 * Binds a layout with a signal-mode spinner, a network spinner and a CalendarPickerView under a
 * LinearLayout root to SpinnerPairBinding. The table gives slot 1 to signal mode, 2 to network and
 * 3 to the calendar, but the superclass takes them in reverse, so the constructor passes slots 3,
 * 2 and 1. It then clears the root's tag, sets the root tag and marks one rebind as pending.
 * executeBindings clears that mark without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.squareup.timessquare.CalendarPickerView;

import net.fenrolia.surveyapp.R;

public final class MapOptionsBinding extends SpinnerPairBinding {
   /**
    * Three ids take slots 1 to 3, and slot 0 is the root, which gives the four slots requested
    * below.
    */
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.mapoptions_signalmode_spinner, 1);
      viewIdIndex.put(R.id.mapoptions_network_spinner, 2);
      viewIdIndex.put(R.id.mapoptions_calendar, 3);
   }

   public MapOptionsBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdIndex));
   }

   private MapOptionsBinding(View root, Object[] bindings) {
      super(root, (CalendarPickerView)bindings[3], (Spinner)bindings[2], (Spinner)bindings[1]);
      ((LinearLayout)bindings[0]).setTag(null);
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
