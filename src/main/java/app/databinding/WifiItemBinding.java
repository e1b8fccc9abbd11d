/*
 * Abstract binding for a list row. It holds the row's layouts, a signal strength image, and text
 * views for SSID, BSSID, signal strength, frequency and capabilities, all fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WifiItemBinding extends ViewDataBinding
{
    public static final int INCLUDE_INDEX = 0;
    public final LinearLayout bottomRow;
    public final TextView bssidText;
    public final TextView capabilitiesText;
    public final TextView frequencyText;
    public final LinearLayout itemLayout;
    public final TextView signalStrengthText;
    public final LinearLayout signalStrengthSection;
    public final ImageView signalStrengthImage;
    public final TextView ssidText;
    
    /**
     * The implementation passes its root view as itemLayout, so itemLayout and the binding's root
     * are the same LinearLayout. Parameter order differs from field order, so check each position
     * when calling.
     */
    public WifiItemBinding(final View view, final LinearLayout bottomRow, final TextView bssidText, final TextView capabilitiesText, final TextView frequencyText, final TextView signalStrengthText, final TextView ssidText, final LinearLayout signalStrengthSection, final LinearLayout itemLayout, final ImageView signalStrengthImage) {
        super(null, view, 0);
        this.bottomRow = bottomRow;
        this.bssidText = bssidText;
        this.capabilitiesText = capabilitiesText;
        this.frequencyText = frequencyText;
        this.signalStrengthText = signalStrengthText;
        this.ssidText = ssidText;
        this.signalStrengthSection = signalStrengthSection;
        this.itemLayout = itemLayout;
        this.signalStrengthImage = signalStrengthImage;
    }
}
