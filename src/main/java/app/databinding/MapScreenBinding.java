/*
 * Concrete binding for fragment_map. The id table gives 32 ids slots 1 to 32. mapBindings fills a
 * 33-slot array with slot 0 as the root LinearLayout, and the constructor casts slots into the
 * order MapScreenBaseBinding expects. A single dirty flag, guarded by this object's monitor, then
 * tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.fenrolia.surveyapp.R;

public final class MapScreenBinding extends MapScreenBaseBinding {
   /**
    * Each value is the array index the constructor reads for that id. Changing a value here
    * without changing the matching index there hands the superclass the wrong view, or throws
    * ClassCastException where the types differ.
    */
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.map_frame_layout, 1);
      viewIdIndex.put(R.id.showcase_anchor, 2);
      viewIdIndex.put(R.id.mapview, 3);
      viewIdIndex.put(R.id.map_snapshot, 4);
      viewIdIndex.put(R.id.map_loading_progress_bar, 5);
      viewIdIndex.put(R.id.map_options_layout, 6);
      viewIdIndex.put(R.id.map_options_progress, 7);
      viewIdIndex.put(R.id.windowTextLinearLayout, 8);
      viewIdIndex.put(R.id.today_more, 9);
      viewIdIndex.put(R.id.map_options_text_1, 10);
      viewIdIndex.put(R.id.map_options_text_2, 11);
      viewIdIndex.put(R.id.map_options_text_3, 12);
      viewIdIndex.put(R.id.continuousScanButton, 13);
      viewIdIndex.put(R.id.map_share_button, 14);
      viewIdIndex.put(R.id.map_location_ping, 15);
      viewIdIndex.put(R.id.map_bottom_divider, 16);
      viewIdIndex.put(R.id.map_bottom_panel, 17);
      viewIdIndex.put(R.id.guideline5, 18);
      viewIdIndex.put(R.id.more_cellular, 19);
      viewIdIndex.put(R.id.cell_panel, 20);
      viewIdIndex.put(R.id.cell_signal_strength_image, 21);
      viewIdIndex.put(R.id.cell_carrier_and_type, 22);
      viewIdIndex.put(R.id.cell_visible_count, 23);
      viewIdIndex.put(R.id.cell_today_count, 24);
      viewIdIndex.put(R.id.cell_today_count_new, 25);
      viewIdIndex.put(R.id.more_wifi, 26);
      viewIdIndex.put(R.id.wifi_panel, 27);
      viewIdIndex.put(R.id.wifi_signal_strength_image, 28);
      viewIdIndex.put(R.id.wifi_connected_ap_and_speed, 29);
      viewIdIndex.put(R.id.wifi_visible_count, 30);
      viewIdIndex.put(R.id.wifi_today_count, 31);
      viewIdIndex.put(R.id.wifi_today_count_new, 32);
   }

   public MapScreenBinding(View root) {
      // 33 is one more than the highest slot, 32, so the array has room for slot 0 and every table
      // entry.
      this(root, ViewDataBinding.mapBindings(null, root, 33, null, viewIdIndex));
   }

   private MapScreenBinding(View root, Object[] bindings) {
      // Worked mapping for the cell panel: slot 22 (cell_carrier_and_type) becomes carrierAndType,
      // 20 becomes cellPanel and 21 becomes signalStrengthImage. Slots 24, 25 and 23 then give the
      // today, new-today and visible counts. The Wi-Fi group at the end mirrors this with 29, 27,
      // 28, 31, 32 and 30.
      super(
         root,
         (TextView)bindings[22],
         (LinearLayout)bindings[20],
         (ImageView)bindings[21],
         (TextView)bindings[24],
         (TextView)bindings[25],
         (TextView)bindings[23],
         (TextView)bindings[13],
         (View)bindings[16],
         (ConstraintLayout)bindings[17],
         (FrameLayout)bindings[1],
         (AVLoadingIndicatorView)bindings[5],
         (ImageView)bindings[15],
         (LinearLayout)bindings[6],
         (AVLoadingIndicatorView)bindings[7],
         (TextView)bindings[10],
         (TextView)bindings[11],
         (TextView)bindings[12],
         (FloatingActionButton)bindings[14],
         (MapView)bindings[3],
         (View)bindings[2],
         (TextView)bindings[29],
         (LinearLayout)bindings[27],
         (ImageView)bindings[28],
         (TextView)bindings[31],
         (TextView)bindings[32],
         (TextView)bindings[30]
      );
      ((LinearLayout)bindings[0]).setTag(null);
      // Registers this binding on the root view only after the superclass has stored every view,
      // so looking up the binding from that view finds a fully built object.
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
    * Clears the pending mark under the lock; no view is written here.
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
