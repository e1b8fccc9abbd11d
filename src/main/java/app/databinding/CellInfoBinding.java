/*
 * Binds a cell-detail layout to ReportDetailBinding. A static id-to-slot table lets mapBindings
 * collect ten views into an array, and the private constructor hands nine of them to the
 * superclass in that class's parameter order. One dirty flag, guarded by this object's monitor,
 * records whether a rebind is pending. The constructor and invalidateAll set it and request a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class CellInfoBinding extends ReportDetailBinding {
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is left to the root LinearLayout,
    * so the ids take slots 1 to 9 and the array needs 10 entries.
    */
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.cell_id_value, 1);
      viewIdIndex.put(R.id.cell_global_identity_value, 2);
      viewIdIndex.put(R.id.signal_stength_value, 3);
      viewIdIndex.put(R.id.cell_type_value, 4);
      viewIdIndex.put(R.id.date_seen_value, 5);
      viewIdIndex.put(R.id.locationTitle, 6);
      viewIdIndex.put(R.id.location_area_name_value, 7);
      viewIdIndex.put(R.id.location_lat_long_value, 8);
      viewIdIndex.put(R.id.see_on_map, 9);
   }

   public CellInfoBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 10, null, viewIdIndex));
   }

   private CellInfoBinding(View root, Object[] bindings) {
      // Arguments follow the superclass order, not slot order: slot 9 (the Button) goes first,
      // then slots 2, 1, 4, 5, 7, 8, 6 and 3.
      super(
         root,
         (Button)bindings[9],
         (TextView)bindings[2],
         (TextView)bindings[1],
         (TextView)bindings[4],
         (TextView)bindings[5],
         (TextView)bindings[7],
         (TextView)bindings[8],
         (TextView)bindings[6],
         (TextView)bindings[3]
      );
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
