/*
 * Concrete node list binding. mapBindings places the toolbar and recycler view found by id into
 * array slots, and the constructor passes them to the base class. mDirtyFlags records whether a
 * rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.fenrolia.surveyapp.R;

public final class NodeListBindingImpl extends NodeListBinding
{
    /**
     * The toolbar id goes to slot 1 and the recycler view id to slot 2; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        NodeListBindingImpl.sViewsWithIds.put(R.id.nodelist_toolbar, 1);
        NodeListBindingImpl.sViewsWithIds.put(R.id.nodelist_recycler_view, 2);
    }
    
    public NodeListBindingImpl(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, NodeListBindingImpl.sViewsWithIds));
    }
    
    private NodeListBindingImpl(final View view, final Object[] bindings) {
        // Argument order is the reverse of slot order: slot 2 is the recycler view and slot 1 is
        // the toolbar.
        super(view, (RecyclerView)bindings[2], (Toolbar)bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        // Attaches this binding to the root view so it can later be fetched from that view.
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so a rebind only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty again and schedules another rebind.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
