/*
 * Concrete tab item binding. mapBindings fills three slots from the root FrameLayout and two ids,
 * and the constructor hands the icon and badge to the base class. mDirtyFlags marks whether the
 * pending rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class TabItemBindingImpl extends TabItemBinding
{
    /**
     * tab_icon is slot 1 and tab_badge is slot 2; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        TabItemBindingImpl.sViewsWithIds.put(R.id.tab_icon, 1);
        TabItemBindingImpl.sViewsWithIds.put(R.id.tab_badge, 2);
    }
    
    public TabItemBindingImpl(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, TabItemBindingImpl.sViewsWithIds));
    }
    
    private TabItemBindingImpl(final View view, final Object[] bindings) {
        // Slot 2 is passed first as the badge, and slot 1 second as the icon.
        super(view, (TextView)bindings[2], (ImageView)bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock the writers use, so another thread sees its
            // latest value.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
