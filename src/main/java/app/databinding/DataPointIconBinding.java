/*
 * Binds a layout with an icon, a label and a LinearLayout root to IconLabelBinding. A three-slot
 * table puts the root in slot 0, the ImageView in 1 and the TextView in 2. The constructor passes
 * these to the superclass, clears the root's tag and marks one rebind as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class DataPointIconBinding extends IconLabelBinding {
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.data_point_icon, 1);
      viewIdIndex.put(R.id.data_point_label, 2);
   }

   public DataPointIconBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdIndex));
   }

   private DataPointIconBinding(View root, Object[] bindings) {
      // Slot 0 becomes rootLayout here, so the next line can clear its tag through the superclass
      // field instead of the raw array.
      super(root, (ImageView)bindings[1], (TextView)bindings[2], (LinearLayout)bindings[0]);
      this.rootLayout.setTag(null);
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

   /**
    * Nothing is written to the icon or label, so a rebind only clears the flag that
    * hasPendingBindings checks.
    */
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
