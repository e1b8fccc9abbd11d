/*
 * Holds the views of the fragment_map layout. These are a MapView with its frame, loading and
 * options indicators, option texts, a share button and a location ping. There is also a bottom
 * panel split into a cell panel and a Wi-Fi panel, each with a signal image, a status text and
 * visible, today and new-today counts. The constructor stores whatever views a subclass passes,
 * and the inflate methods have the data binding library inflate fragment_map and return its
 * concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class MapScreenBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final TextView carrierAndType;
   public final LinearLayout cellPanel;
   public final ImageView signalStrengthImage;
   public final TextView cellTodayCount;
   public final TextView cellTodayCountNew;
   public final TextView cellVisibleCount;
   /**
    * Declared as a TextView; MapScreenBinding fills it from the continuousScanButton slot.
    */
   public final TextView continuousScanButton;
   /**
    * A plain View that MapScreenBinding fills from the map_bottom_divider slot.
    */
   public final View bottomDivider;
   public final ConstraintLayout mapBottomPanel;
   public final FrameLayout mapFrameLayout;
   public final AVLoadingIndicatorView mapLoadingProgress;
   public final ImageView mapLocationPing;
   public final LinearLayout mapOptionsLayout;
   public final AVLoadingIndicatorView mapOptionsProgress;
   public final TextView mapOptionsText1;
   public final TextView mapOptionsText2;
   public final TextView mapOptionsText3;
   public final FloatingActionButton mapShareButton;
   public final MapView mapView;
   public final View showcaseAnchor;
   public final TextView wifiConnectedApAndSpeed;
   public final LinearLayout wifiPanel;
   public final ImageView wifiSignalStrengthImage;
   public final TextView wifiTodayCount;
   public final TextView wifiTodayCountNew;
   public final TextView wifiVisibleCount;

   /**
    * Parameters run cell views first, then the shared map views, then the Wi-Fi views, and the
    * assignments below keep that order. A subclass must pass views in exactly this order. Several
    * neighbours share a type, such as the three TextView counts in each panel, so a swap still
    * compiles and puts values in the wrong view.
    */
   public MapScreenBaseBinding(View _root, TextView carrierAndType, LinearLayout cellPanel, ImageView signalStrengthImage, TextView cellTodayCount, TextView cellTodayCountNew, TextView cellVisibleCount, TextView continuousScanButton, View bottomDivider, ConstraintLayout mapBottomPanel, FrameLayout mapFrameLayout, AVLoadingIndicatorView mapLoadingProgress, ImageView mapLocationPing, LinearLayout mapOptionsLayout, AVLoadingIndicatorView mapOptionsProgress, TextView mapOptionsText1, TextView mapOptionsText2, TextView mapOptionsText3, FloatingActionButton mapShareButton, MapView mapView, View showcaseAnchor, TextView wifiConnectedApAndSpeed, LinearLayout wifiPanel, ImageView wifiSignalStrengthImage, TextView wifiTodayCount, TextView wifiTodayCountNew, TextView wifiVisibleCount) {
      // Zero observable local fields, so no field change ever triggers a rebind through this
      // class.
      super(null, _root, 0);
      this.carrierAndType = carrierAndType;
      this.cellPanel = cellPanel;
      this.signalStrengthImage = signalStrengthImage;
      this.cellTodayCount = cellTodayCount;
      this.cellTodayCountNew = cellTodayCountNew;
      this.cellVisibleCount = cellVisibleCount;
      this.continuousScanButton = continuousScanButton;
      this.bottomDivider = bottomDivider;
      this.mapBottomPanel = mapBottomPanel;
      this.mapFrameLayout = mapFrameLayout;
      this.mapLoadingProgress = mapLoadingProgress;
      this.mapLocationPing = mapLocationPing;
      this.mapOptionsLayout = mapOptionsLayout;
      this.mapOptionsProgress = mapOptionsProgress;
      this.mapOptionsText1 = mapOptionsText1;
      this.mapOptionsText2 = mapOptionsText2;
      this.mapOptionsText3 = mapOptionsText3;
      this.mapShareButton = mapShareButton;
      this.mapView = mapView;
      this.showcaseAnchor = showcaseAnchor;
      this.wifiConnectedApAndSpeed = wifiConnectedApAndSpeed;
      this.wifiPanel = wifiPanel;
      this.wifiSignalStrengthImage = wifiSignalStrengthImage;
      this.wifiTodayCount = wifiTodayCount;
      this.wifiTodayCountNew = wifiTodayCountNew;
      this.wifiVisibleCount = wifiVisibleCount;
   }

   /**
    * Same as the three-argument form with a null parent and attachToRoot false, so the caller must
    * add the returned root to a container itself.
    */
   public static MapScreenBaseBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static MapScreenBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, null);
   }
}
