/*
 * Stores the icon, label and root layout views that DataPointIconBinding supplies, and registers
 * zero observable local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final ImageView iconView;
   public final TextView labelText;
   public final LinearLayout rootLayout;

   public IconLabelBinding(View _root, ImageView iconView, TextView labelText, LinearLayout rootLayout) {
      super(null, _root, 0);
      this.iconView = iconView;
      this.labelText = labelText;
      this.rootLayout = rootLayout;
   }
}
