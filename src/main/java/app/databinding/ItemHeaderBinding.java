/*
 * Binding base for the item_header layout: it holds the header's text view and inflates the layout
 * through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

/**
 * The section header of the cell and Wi-Fi lists (item_header).
 */
public abstract class ItemHeaderBinding extends ViewDataBinding
{
    public final TextView headerText;

    public ItemHeaderBinding(final View view, final TextView headerText) {
        // Passes no binding component and zero observed fields, so this binding listens for no
        // data changes.
        super(null, view, 0);
        this.headerText = headerText;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_header, root, attachToRoot, null);
    }
}
