/*
 * Holds the hour and minute NumberPickers of the dialog_background_run layout. It inflates that
 * layout through the data binding library, which returns the concrete binding it builds. The
 * one-argument inflate uses no parent and does not attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public abstract class PickerPairBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final NumberPicker hourPicker;
   public final NumberPicker minutePicker;

   public PickerPairBinding(View _root, NumberPicker hourPicker, NumberPicker minutePicker) {
      // No observable local fields are registered.
      super(null, _root, 0);
      this.hourPicker = hourPicker;
      this.minutePicker = minutePicker;
   }

   public static PickerPairBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PickerPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_background_run, root, attachToRoot, null);
   }
}
