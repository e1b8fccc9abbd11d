/*
 * Concrete binding for the DataPointCardsBinding layout. mapBindings fills a nine-slot array from
 * the id table, and the constructor casts each slot to the view type the superclass expects. The
 * included summary card in slot 2 goes through bindSummaryCards, which looks up its child views
 * and throws as soon as one is absent. After the superclass stores the views, the constructor
 * clears the tags on slots 1 and 0, sets the root tag and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.fenrolia.surveyapp.R;

public final class DataPointsBinding extends DataPointCardsBinding {
   /**
    * Slots 0 and 1 have no id entry here; the constructor still reads slot 0 as the root and slot
    * 1 as contentLayout.
    */
   public static final SparseIntArray viewIdIndex;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray sViewsWithIds = new SparseIntArray();
      viewIdIndex = sViewsWithIds;
      sViewsWithIds.put(R.id.data_point_summary_cards, 2);
      viewIdIndex.put(R.id.background_data_unavailable, 3);
      viewIdIndex.put(R.id.background_data_unavailable_error_msg, 4);
      viewIdIndex.put(R.id.go_to_settings, 5);
      viewIdIndex.put(R.id.choose_location_drop_down, 6);
      viewIdIndex.put(R.id.network_filter_drop_down, 7);
      viewIdIndex.put(R.id.data_point_grid, 8);
   }

   public DataPointsBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIdIndex));
   }

   private DataPointsBinding(View root, Object[] bindings) {
      super(
         root,
         (LinearLayout)bindings[1],
         (RelativeLayout)bindings[3],
         (TextView)bindings[4],
         (Spinner)bindings[6],
         (RecyclerView)bindings[8],
         bindSummaryCards(bindings[2]),
         (Button)bindings[5],
         (Spinner)bindings[7]
      );
      // contentLayout is slot 1, so this line and the next clear the tags on both slots that have
      // no id entry.
      this.contentLayout.setTag(null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   // Binds the included summary card; every child view except the root is required.
   private static WifiAccessPoint bindSummaryCards(Object summaryRoot) {
      // An absent include yields a null summaryCards instead of an exception.
      if (summaryRoot == null) {
         return null;
      }

      View cardView = (View)summaryRoot;
      int id;
      // Each step sets id before its lookup, so when break leaves the block, id still names the
      // view that was missing and the message below can report it. For example, if
      // data_point_2_label is absent, the lookups stop there, id holds that label's id and the
      // later views are never searched.
      missingId: {
         id = R.id.data_point_1;
         LinearLayout dataPoint1 = (LinearLayout)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint1 == null) {
            break missingId;
         }

         id = R.id.data_point_1_label;
         TextView dataPoint1Label = (TextView)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint1Label == null) {
            break missingId;
         }

         id = R.id.data_point_1_value;
         TextView dataPoint1Value = (TextView)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint1Value == null) {
            break missingId;
         }

         id = R.id.data_point_2;
         LinearLayout dataPoint2 = (LinearLayout)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint2 == null) {
            break missingId;
         }

         id = R.id.data_point_2_label;
         TextView dataPoint2Label = (TextView)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint2Label == null) {
            break missingId;
         }

         id = R.id.data_point_2_value;
         TextView dataPoint2Value = (TextView)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint2Value == null) {
            break missingId;
         }

         id = R.id.data_point_3;
         LinearLayout dataPoint3 = (LinearLayout)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint3 == null) {
            break missingId;
         }

         id = R.id.data_point_3_label;
         TextView dataPoint3Label = (TextView)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint3Label == null) {
            break missingId;
         }

         id = R.id.data_point_3_value;
         TextView dataPoint3Value = (TextView)ViewBindings.findChildViewById(cardView, id);
         if (dataPoint3Value == null) {
            break missingId;
         }

         // The title is only checked for presence; it is not passed to the WifiAccessPoint
         // constructor.
         id = R.id.data_point_summary_title;
         if ((TextView)ViewBindings.findChildViewById(cardView, id) == null) {
            break missingId;
         }

         id = R.id.reset_notice;
         ImageView resetNotice = (ImageView)ViewBindings.findChildViewById(cardView, id);
         if (resetNotice == null) {
            break missingId;
         }

         // Reached only when all eleven lookups succeed; the return skips the throw below.
         return new WifiAccessPoint(dataPoint1, dataPoint1Label, dataPoint1Value, dataPoint2, dataPoint2Label, dataPoint2Value, dataPoint3, dataPoint3Label, dataPoint3Value, resetNotice);
      }

      // getResourceName turns the numeric id into its resource name for the message; it throws
      // Resources.NotFoundException if the id cannot be resolved.
      String message = "Missing required view with ID: ".concat(cardView.getResources().getResourceName(id));
      throw new NullPointerException(message);
   }

   /**
    * Reads the flag under the same lock that executeBindings and invalidateAll use, so it sees
    * their latest write. Any non-zero value counts as pending.
    */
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
