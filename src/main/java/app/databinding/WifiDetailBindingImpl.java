/*
 * Concrete detail binding. A static table assigns nine view ids to slots 1 to 9, and mapBindings
 * fills a ten-slot array with the root LinearLayout in slot 0. The constructor reorders those
 * slots into the base class's parameter order. One dirty flag is set at construction and by
 * invalidateAll, is cleared by executeBindings, and drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.fenrolia.surveyapp.R;

public final class WifiDetailBindingImpl extends WifiDetailBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.bssid_value, 1);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.ssid_value, 2);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.signal_stength_value, 3);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.link_speed_value, 4);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.date_seen_value, 5);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.locationTitle, 6);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.location_area_name_value, 7);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.location_lat_long_value, 8);
        WifiDetailBindingImpl.sViewsWithIds.put(R.id.see_on_map, 9);
    }
    
    public WifiDetailBindingImpl(final View view) {
        // Ten slots: the root plus nine ids; an id missing from the layout leaves its slot null.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, WifiDetailBindingImpl.sViewsWithIds));
    }
    
    /**
     * For example, bssid_value is slot 1 and becomes bssidValue, date_seen_value is slot 5 and
     * becomes dateSeenValue, and ssid_value is slot 2 and goes last as ssidValue. Any reordering
     * of the id table must be mirrored in these casts.
     */
    private WifiDetailBindingImpl(final View view, final Object[] bindings) {
        // Slot 9 (see_on_map) is the Button stored as seeOnMap; slot 6 (locationTitle) is
        // the location title text.
        super(view, (Button)bindings[9], (TextView)bindings[1], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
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
