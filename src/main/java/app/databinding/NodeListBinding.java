/*
 * Abstract binding for the node list screen that holds its toolbar and recycler view; the static
 * inflate methods build it from the activity_nodelist layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.fenrolia.surveyapp.R;

public abstract class NodeListBinding extends ViewDataBinding
{
    public static final int INCLUDE_INDEX = 0;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    
    public NodeListBinding(final View view, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static NodeListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, null, false);
    }

    public static NodeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component; the library picks the binding class for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nodelist, root, attachToRoot, null);
    }
}
