/*
 * Concrete binding for the layout mapped to it in DataBinderMapperImpl. It looks up five views by
 * id, plus the root, and passes them to StatusPanelBinding. It then tracks a dirty flag that
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class StatusPanelBindingImpl extends StatusPanelBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 to 5 of the bindings array; slot 0 is the root LinearLayout, so
        // mapBindings is asked for six.
        StatusPanelBindingImpl.sViewsWithIds.put(R.id.signalSection, 1);
        StatusPanelBindingImpl.sViewsWithIds.put(R.id.cell_signal_strength_image, 2);
        StatusPanelBindingImpl.sViewsWithIds.put(R.id.item_signalstrength, 3);
        StatusPanelBindingImpl.sViewsWithIds.put(R.id.item_cgi, 4);
        StatusPanelBindingImpl.sViewsWithIds.put(R.id.item_extra_identifiers, 5);
    }

    public StatusPanelBindingImpl(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, StatusPanelBindingImpl.sViewsWithIds));
    }

    private StatusPanelBindingImpl(final View view, final Object[] bindings) {
        // Slots go in the order 0, 2, 4, 5, 3, 1: root, image, item_cgi, item_extra_identifiers,
        // item_signalstrength, then signalSection. This order must follow the base constructor's
        // parameter order.
        super(view, (LinearLayout)bindings[0], (ImageView)bindings[2], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[3], (LinearLayout)bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets the flag to 1 and asks for a rebind; the next executeBindings brings it back to 0.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
