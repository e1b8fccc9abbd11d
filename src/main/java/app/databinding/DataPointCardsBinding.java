/*
 * Holds the views of the fragment_background_networks layout for a subclass to supply. The
 * constructor stores the views it is given. The static inflate methods have the data binding
 * library inflate that layout and return the concrete binding it builds for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.fenrolia.surveyapp.R;

public abstract class DataPointCardsBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final LinearLayout contentLayout;
   public final Spinner chooseLocationSpinner;
   public final RecyclerView dataPointGrid;
   public final RelativeLayout emptyStateLayout;
   public final TextView errorMessageText;
   public final Button goToSettingsButton;
   public final Spinner networkFilterSpinner;
   /**
    * Typed as WifiAccessPoint; DataPointsBinding builds it from the included card and passes null
    * when that card is absent.
    */
   public final WifiAccessPoint summaryCards;

   public DataPointCardsBinding(View _root, LinearLayout contentLayout, RelativeLayout emptyStateLayout, TextView errorMessageText, Spinner chooseLocationSpinner, RecyclerView dataPointGrid, WifiAccessPoint summaryCards, Button goToSettingsButton, Spinner networkFilterSpinner) {
      // Passes no binding component and zero observable local fields, so a subclass has nothing to
      // handle in onFieldChange.
      super(null, _root, 0);
      this.contentLayout = contentLayout;
      this.emptyStateLayout = emptyStateLayout;
      this.errorMessageText = errorMessageText;
      this.chooseLocationSpinner = chooseLocationSpinner;
      this.dataPointGrid = dataPointGrid;
      this.summaryCards = summaryCards;
      this.goToSettingsButton = goToSettingsButton;
      this.networkFilterSpinner = networkFilterSpinner;
   }

   public static DataPointCardsBinding inflate(LayoutInflater inflater) {
      // Same as the three-argument form with a null parent and attachToRoot false, so the caller
      // adds the returned root to a container itself.
      return inflate(inflater, null, false);
   }

   public static DataPointCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_background_networks, root, attachToRoot, null);
   }
}
