/*
 * Abstract binding for the main screen that exposes its tab layout, the divider under it and a
 * view pager, each set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.fenrolia.surveyapp.ui.BadgeTabLayout;

public abstract class MainActivityBinding extends ViewDataBinding
{
    public static final int INCLUDE_INDEX = 0;
    public final BadgeTabLayout tabLayout;
    public final View tabDivider;
    public final ViewPager2 viewPager;
    
    public MainActivityBinding(final View view, final ViewPager2 viewPager, final View tabDivider, final BadgeTabLayout tabLayout) {
        // Passes no binding component and zero locally observed fields to the base class.
        super(null, view, 0);
        this.viewPager = viewPager;
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
    }
}
