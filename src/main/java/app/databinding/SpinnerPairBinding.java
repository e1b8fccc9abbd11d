/*
 * Stores a CalendarPickerView and the network and signal-mode spinners, which MapOptionsBinding
 * passes in that order, and tells ViewDataBinding there are zero observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.squareup.timessquare.CalendarPickerView;

public abstract class SpinnerPairBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final CalendarPickerView calendarView;
   public final Spinner networkSpinner;
   public final Spinner signalModeSpinner;

   public SpinnerPairBinding(View _root, CalendarPickerView calendarView, Spinner networkSpinner, Spinner signalModeSpinner) {
      super(null, _root, 0);
      this.calendarView = calendarView;
      this.networkSpinner = networkSpinner;
      this.signalModeSpinner = signalModeSpinner;
   }
}
