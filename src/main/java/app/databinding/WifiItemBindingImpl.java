/*
 * Concrete list row binding. Eight ids map to slots 1 to 8, mapBindings fills a nine-slot array
 * with the root in slot 0, and the constructor passes the slots to the base class in its parameter
 * order. The dirty flag drives rebinds, and a rebind only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class WifiItemBindingImpl extends WifiItemBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots in order: section 1, strength image 2, strength text 3, SSID 4, BSSID 5, bottom
        // row 6, frequency 7, capabilities 8.
        WifiItemBindingImpl.sViewsWithIds.put(R.id.signalStrengthSection, 1);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.wifi_signal_strength_image, 2);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.item_signalstrength, 3);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.item_ssid, 4);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.item_bssid, 5);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.bottomRow, 6);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.item_frequency, 7);
        WifiItemBindingImpl.sViewsWithIds.put(R.id.item_capabilities, 8);
    }
    
    public WifiItemBindingImpl(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, WifiItemBindingImpl.sViewsWithIds));
    }
    
    private WifiItemBindingImpl(final View view, final Object[] bindings) {
        // Slot 0, the root, is passed as itemLayout; for example, the seventh argument is slot 1
        // (signalStrengthSection) and the last is slot 2 (the image).
        super(view, (LinearLayout)bindings[6], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[4], (LinearLayout)bindings[1], (LinearLayout)bindings[0], (ImageView)bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            // Starts with a pending rebind so that executeBindings runs once after construction.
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
