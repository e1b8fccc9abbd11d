/*
 * Abstract binding for a custom tab view with an icon and a badge text, inflated from
 * item_tab_custom through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public abstract class TabItemBinding extends ViewDataBinding
{
    public static final int INCLUDE_INDEX = 0;
    public final TextView badge;
    public final ImageView icon;
    
    /**
     * The badge comes before the icon in the parameters; both are plain view references.
     */
    public TabItemBinding(final View view, final TextView badge, final ImageView icon) {
        super(null, view, 0);
        this.badge = badge;
        this.icon = icon;
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_tab_custom, root, attachToRoot, null);
    }
}
