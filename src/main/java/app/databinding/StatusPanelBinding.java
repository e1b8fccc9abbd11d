/*
 * Holds the views of the item_cell layout: a root and an inner LinearLayout, an icon, and title,
 * value and subtitle texts. It inflates that layout through the data binding library, which
 * returns the concrete binding it builds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public abstract class StatusPanelBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final ImageView iconView;
   public final LinearLayout panelLayout;
   public final LinearLayout rootLayout;
   public final TextView subtitleText;
   public final TextView titleText;
   public final TextView valueText;

   /**
    * Takes rootLayout first, panelLayout last and the three TextViews in between. Callers must
    * keep this order, because same-typed neighbours would be swapped without any error.
    */
   public StatusPanelBinding(View _root, LinearLayout rootLayout, ImageView iconView, TextView titleText, TextView valueText, TextView subtitleText, LinearLayout panelLayout) {
      super(null, _root, 0);
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.titleText = titleText;
      this.valueText = valueText;
      this.subtitleText = subtitleText;
      this.panelLayout = panelLayout;
   }

   public static StatusPanelBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static StatusPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.item_cell, root, attachToRoot, null);
   }
}
