/*
 * Binds the hour and minute pickers of a dialog layout to PickerPairBinding. The id table gives
 * slots 1 to 4 to hour_text, hour_picker, minute_text and minute_picker. The constructor passes
 * the picker slots, 2 and 4, to the superclass, then clears the LinearLayout root's tag and
 * schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class TimePickerBinding extends PickerPairBinding {
   public static final SparseIntArray viewIdIndex;
   /**
    * Starts at -1 and is set to 1 in the constructor; only executeBindings sets it to 0, and any
    * other value means a rebind is pending.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.hour_text, 1);
      viewIdIndex.put(R.id.hour_picker, 2);
      viewIdIndex.put(R.id.minute_text, 3);
      viewIdIndex.put(R.id.minute_picker, 4);
   }

   public TimePickerBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIdIndex));
   }

   private TimePickerBinding(View root, Object[] bindings) {
      super(root, (NumberPicker)bindings[2], (NumberPicker)bindings[4]);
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
