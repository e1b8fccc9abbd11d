/*
 * Binds a layout with a LinearLayout root and the two TextViews location_area_name and
 * location_lat_long to LocationTextsBinding. The constructor passes slot 1 as the area name, slot
 * 2 as the lat-long text and slot 0 as rootLayout, clears that root's tag and marks a rebind as
 * pending. executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class LocationAreaBinding extends LocationTextsBinding {
   /**
    * Two ids use slots 1 and 2, which is why mapBindings is asked for three slots.
    */
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.location_area_name, 1);
      viewIdIndex.put(R.id.location_lat_long, 2);
   }

   public LocationAreaBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdIndex));
   }

   private LocationAreaBinding(View root, Object[] bindings) {
      super(root, (TextView)bindings[1], (TextView)bindings[2], (LinearLayout)bindings[0]);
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

   /**
    * Returns true for any id without storing the value.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
