package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.d_2;

public abstract class TabItemBinding extends d_2
{
    public static final int INCLUDE_INDEX = 0;
    public final TextView badge;
    public final ImageView icon;
    
    /**
     * Parameters are positional for TabItemBindingImpl; change both together.
     */
    public TabItemBinding(final View view, final TextView badge, final ImageView icon) {
        super(null, view, 0);
        this.badge = badge;
        this.icon = icon;
    }
}
