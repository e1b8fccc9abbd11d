/*
 * Holds the views of one summary card group as final references fixed at construction; it has no
 * behaviour of its own.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the included horizontal_data_point_summary_card: the locations card (data point 1),
 * the Wi-Fi card (2), the cell card (3) and the reset notice.
 */
public final class WifiAccessPoint {
   public final LinearLayout locationCard;
   public final TextView locationLabel;
   public final TextView locationCount;
   public final LinearLayout wifiCard;
   public final TextView wifiLabel;
   public final TextView wifiCount;
   public final LinearLayout cellCard;
   public final TextView cellLabel;
   public final TextView cellCount;
   public final ImageView resetNotice;

   /**
    * The six TextView parameters share one type, so two of them passed in swapped order still
    * compile and land in each other's fields. Callers must keep this order.
    */
   public WifiAccessPoint(LinearLayout locationCard, TextView locationLabel, TextView locationCount, LinearLayout wifiCard, TextView wifiLabel, TextView wifiCount, LinearLayout cellCard, TextView cellLabel, TextView cellCount, ImageView resetNotice) {
      this.locationCard = locationCard;
      this.locationLabel = locationLabel;
      this.locationCount = locationCount;
      this.wifiCard = wifiCard;
      this.wifiLabel = wifiLabel;
      this.wifiCount = wifiCount;
      this.cellCard = cellCard;
      this.cellLabel = cellLabel;
      this.cellCount = cellCount;
      this.resetNotice = resetNotice;
   }
}
