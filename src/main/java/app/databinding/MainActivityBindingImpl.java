/*
 * Concrete main-screen binding. A static id table tells mapBindings which layout views go into
 * which array slot, and the constructor hands those slots to the base class. One dirty flag
 * records whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.ui.BadgeTabLayout;

public final class MainActivityBindingImpl extends MainActivityBinding
{
    /**
     * Maps layout ids to slots 1 to 3; slot 0 is kept for the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        MainActivityBindingImpl.sViewsWithIds.put(R.id.tab_layout, 1);
        MainActivityBindingImpl.sViewsWithIds.put(R.id.tab_divider, 2);
        MainActivityBindingImpl.sViewsWithIds.put(R.id.fragment_container, 3);
    }
    
    public MainActivityBindingImpl(final View view) {
        // Four slots: the root plus the three ids above. Slot 3 (fragment_container) becomes
        // viewPager, so that id must stay on a ViewPager2.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, MainActivityBindingImpl.sViewsWithIds));
    }
    
    private MainActivityBindingImpl(final View view, final Object[] bindings) {
        super(view, (ViewPager2)bindings[3], (View)bindings[2], (BadgeTabLayout)bindings[1]);
        // -1 marks every bit dirty while the base class is being set up; the lock block below then
        // sets it to 1.
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets the flag under the lock before asking for a rebind; that rebind runs
        // executeBindings, which clears the flag to 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions to apply, so a rebind only clears the pending
            // flag.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings.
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
        // Reports every variable id as accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
