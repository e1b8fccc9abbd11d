/*
 * Stores the area-name text, the lat-long text and the root layout of a location row. It inflates
 * the choose_location_spinner_drop_down_item layout through the data binding library, which
 * returns the concrete binding built for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public abstract class LocationTextsBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final TextView areaNameText;
   public final TextView latLongText;
   public final LinearLayout rootLayout;

   public LocationTextsBinding(View _root, TextView areaNameText, TextView latLongText, LinearLayout rootLayout) {
      super(null, _root, 0);
      this.areaNameText = areaNameText;
      this.latLongText = latLongText;
      this.rootLayout = rootLayout;
   }

   /**
    * Only the three-argument form exists here, so callers must pass a parent, which may be null,
    * and say whether to attach to it.
    */
   public static LocationTextsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.choose_location_spinner_drop_down_item, root, attachToRoot, null);
   }
}
