/*
 * Abstract binding for a network detail view. It holds a map button and text views for BSSID,
 * SSID, signal strength, link speed, date seen, and the location title, area and coordinates, all
 * assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WifiDetailBinding extends ViewDataBinding
{
    public final TextView bssidValue;
    public final Button seeOnMap;
    public final TextView dateSeenValue;
    public final TextView linkSpeedValue;
    public final TextView locationAreaValue;
    public final TextView locationLatLongValue;
    public final TextView locationTitle;
    public final TextView signalStrengthValue;
    public final TextView ssidValue;
    
    /**
     * The button is the first argument, and the text views follow in alphabetical order of field
     * name, which is not the order their ids take in the implementation's table.
     */
    public WifiDetailBinding(final View view, final Button seeOnMap, final TextView bssidValue, final TextView dateSeenValue, final TextView linkSpeedValue, final TextView locationAreaValue, final TextView locationLatLongValue, final TextView locationTitle, final TextView signalStrengthValue, final TextView ssidValue) {
        super(null, view, 0);
        this.bssidValue = bssidValue;
        this.dateSeenValue = dateSeenValue;
        this.linkSpeedValue = linkSpeedValue;
        this.locationAreaValue = locationAreaValue;
        this.locationLatLongValue = locationLatLongValue;
        this.locationTitle = locationTitle;
        this.seeOnMap = seeOnMap;
        this.signalStrengthValue = signalStrengthValue;
        this.ssidValue = ssidValue;
    }
}
