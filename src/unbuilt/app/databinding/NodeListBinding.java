package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.d_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NodeListBinding extends d_2
{
    public static final int INCLUDE_INDEX = 0;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    
    /**
     * Parameters are positional: NodeListBindingImpl passes the recycler view before the toolbar.
     */
    public NodeListBinding(final View view, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
