/*
 * Turns a layout resource id into the binding object for a view inflated from it. getDataBinder
 * compares the id against sixteen layouts and constructs the matching binding class around the
 * root view. Every other entry point returns an empty result, so layouts with several root views,
 * tag lookups and BR id names resolve to nothing here.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.CellInfoBinding;
import app.databinding.DataPointIconBinding;
import app.databinding.DataPointsBinding;
import app.databinding.ItemHeaderBindingImpl;
import app.databinding.LocationAreaBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MapOptionsBinding;
import app.databinding.MapScreenBinding;
import app.databinding.NodeListBindingImpl;
import app.databinding.ReportStatsBinding;
import app.databinding.StatsScreenBinding;
import app.databinding.StatusPanelBindingImpl;
import app.databinding.TabItemBindingImpl;
import app.databinding.TimePickerBinding;
import app.databinding.WifiDetailBindingImpl;
import app.databinding.WifiItemBindingImpl;

import net.fenrolia.surveyapp.R;

/**
 * The mapper that the data binding compiler generates for the app: DataBindingUtil creates it and
 * asks it for the binding class of each inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The component argument is never read; each binding is built from the view alone. The checks
     * run top to bottom and the first equal id wins.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new MainActivityBindingImpl(view);
        if (layoutId == R.layout.activity_nodelist) return new NodeListBindingImpl(view);
        if (layoutId == R.layout.fragment_map) return new MapScreenBinding(view);
        if (layoutId == R.layout.fragment_details) return new StatsScreenBinding(view);
        if (layoutId == R.layout.fragment_background_networks) return new DataPointsBinding(view);
        if (layoutId == R.layout.dialog_map_options) return new MapOptionsBinding(view);
        if (layoutId == R.layout.dialog_background_run) return new TimePickerBinding(view);
        if (layoutId == R.layout.item_tab_custom) return new TabItemBindingImpl(view);
        if (layoutId == R.layout.item_report_stat) return new ReportStatsBinding(view);
        if (layoutId == R.layout.item_wifi) return new WifiItemBindingImpl(view);
        if (layoutId == R.layout.item_cell) return new StatusPanelBindingImpl(view);
        if (layoutId == R.layout.item_header) return new ItemHeaderBindingImpl(view);
        if (layoutId == R.layout.wifi_data_point) return new WifiDetailBindingImpl(view);
        if (layoutId == R.layout.cell_data_point) return new CellInfoBinding(view);
        if (layoutId == R.layout.data_point_grid_item) return new DataPointIconBinding(view);
        if (layoutId == R.layout.choose_location_spinner_drop_down_item) return new LocationAreaBinding(view);
        // Any layout id not listed above gets null, so no binding is made for that view.
        return null;
    }

    /**
     * For layouts that produce several root views this returns null whatever the id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Every tag maps to 0, which no generated resource id takes.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Returns null for every id, so no BR name is available for any variable.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
