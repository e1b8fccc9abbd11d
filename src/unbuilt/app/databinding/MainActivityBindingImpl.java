package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.d_2;
import androidx.viewpager2.widget.ViewPager2;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.ui.BadgeTabLayout;

public final class MainActivityBindingImpl extends MainActivityBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout; slot 3 (fragment_container) is cast to ViewPager2.
        MainActivityBindingImpl.sViewsWithIds.put(R.id.tab_layout, 1);
        MainActivityBindingImpl.sViewsWithIds.put(R.id.tab_divider, 2);
        MainActivityBindingImpl.sViewsWithIds.put(R.id.fragment_container, 3);
    }
    
    public MainActivityBindingImpl(final View view) {
        // 4 slots: the root plus three mapped ids.
        this(view, d_2.Y(view, 4, MainActivityBindingImpl.sViewsWithIds));
    }
    
    private MainActivityBindingImpl(final View view, final Object[] bindings) {
        super(view, (ViewPager2)bindings[3], (View)bindings[2], (BadgeTabLayout)bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.a0(view);
        synchronized (this) {
            // Marks the binding dirty under the lock; U() clears it and V() reports it.
            this.mDirtyFlags = 1L;
        }
        this.Z();
    }
    
    @Override
    public final void U() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean V() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
