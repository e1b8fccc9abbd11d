/*
 * Concrete binding for item_header. It finds the title view by id and hands it to
 * ItemHeaderBinding. It then keeps a dirty flag that invalidation sets and executeBindings clears,
 * without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class ItemHeaderBindingImpl extends ItemHeaderBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title view fills slot 1 of the bindings array; slot 0 is the root LinearLayout.
        ItemHeaderBindingImpl.sViewsWithIds.put(R.id.title, 1);
    }

    public ItemHeaderBindingImpl(final View view) {
        // Asks for two slots: the root and the title.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, ItemHeaderBindingImpl.sViewsWithIds));
    }

    private ItemHeaderBindingImpl(final View view, final Object[] bindings) {
        super(view, (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        invalidateAll();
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
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
