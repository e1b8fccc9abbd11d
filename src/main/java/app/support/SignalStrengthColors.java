/*
 * Maps signal strengths to color resources and tints signal icons. getSignalColor clamps strength
 * into 0..4 and looks up the matching color. The apply methods set an icon's level from a reading,
 * using 0 when the reading is null, and tint it with a fixed color.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.widget.ImageView;

import app.cell.CellSignal;
import app.cell.WifiNetwork;

import net.fenrolia.surveyapp.R;

public abstract class SignalStrengthColors {

    public static final int[] signalColors;

    /**
     * Out-of-range strengths are clamped: 7 uses index 4 and -2 uses index 0.
     */
    public static final int getSignalColor(Context context, int strength) {
        Resources resources;
        if (strength > 4) {
            resources = context.getResources();
            return resources.getColor(signalColors[4]);
        } else if (strength < 0) {
            resources = context.getResources();
            return resources.getColor(signalColors[0]);
        } else {
            resources = context.getResources();
            return resources.getColor(signalColors[strength]);
        }
    }

    public static final void applyCellSignal(Resources resources, ImageView view, CellSignal cell) {
        view.setImageLevel(cell != null ? cell.level : 0);
        int color = resources.getColor(R.color.cellColor);
        // The multiplier is the color's complement, so per channel black becomes the color and
        // white stays white. For a channel of 0x40, 0 maps to 0x40 and 0xFF maps to 0xBF + 0x40 =
        // 0xFF.
        LightingColorFilter filter = new LightingColorFilter(-1 - color, color);
        view.setColorFilter(filter);
    }

    public static final void applyWifiSignal(Resources resources, ImageView view, WifiNetwork wifi) {
        view.setImageLevel(wifi != null ? wifi.level : 0);
        int color = resources.getColor(R.color.wifiColor);
        // 0xFFFFFFFF is -1 as an int, so this filter matches the cell one.
        LightingColorFilter filter = new LightingColorFilter(0xFFFFFFFF - color, color);
        view.setColorFilter(filter);
    }

    static {
        signalColors = new int[] {R.color.signalStrengthNone,
                R.color.signalStrengthPoor,
                R.color.signalStrengthAverage,
                R.color.signalStrengthGood,
                R.color.signalStrengthExcellent};
    }

}
