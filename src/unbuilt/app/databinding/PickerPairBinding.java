package app.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

/**
 * hourPicker comes before minutePicker in the constructor. Both are NumberPickers, so swapping
 * them still compiles.
 */
public abstract class PickerPairBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final NumberPicker hourPicker;
   public final NumberPicker minutePicker;

   public PickerPairBinding(View _root, NumberPicker hourPicker, NumberPicker minutePicker) {
      super(null, _root, 0);
      this.hourPicker = hourPicker;
      this.minutePicker = minutePicker;
   }
}
