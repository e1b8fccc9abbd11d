/*
 * Supplies the four tab pages of a ViewPager2 and tracks which fragment belongs to the selected
 * tab. createFragment maps a position to a screen through Screens.tabIndex and stores the new
 * instance, and setCurrentFragment later reads the stored instance for the tab's position.
 * currentFragment is therefore only as fresh as the last createFragment call for that position.
 */
package net.fenrolia.surveyapp.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout

import androidx.appcompat.app.AppCompatActivity

import net.fenrolia.surveyapp.ui.BackgroundNetworksFragment
import net.fenrolia.surveyapp.ui.DetailsFragment
import net.fenrolia.surveyapp.ui.MapFragment
import net.fenrolia.surveyapp.ui.Screens
import net.fenrolia.surveyapp.ui.settings.SettingsFragment

/**
 * createFragment builds a new fragment instance every time it is asked for a position and keeps
 * the latest instance for each screen.
 */
class FragmentAdapter(fragmentActivity: AppCompatActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Set only through setCurrentFragment, and null until a tab has been selected.
     */
    var currentFragment: Fragment? = null
        private set
    /**
     * These initial instances let setCurrentFragment return non-null before the pager creates that
     * page; createFragment overwrites each one.
     */
    private var detailsFragment = DetailsFragment()
    private var mapFragment = MapFragment()
    private var backgroundFragment = BackgroundNetworksFragment()
    private var settingsFragment = SettingsFragment()

    override fun createFragment(position: Int): Fragment {
        // Positions outside the four tab indices fall back to a new MapFragment, and
        // setCurrentFragment maps them to mapFragment in the same way.
        return when (position) {
            Screens.MAP.tabIndex -> MapFragment().also { mapFragment = it }
            Screens.DETAILS.tabIndex -> DetailsFragment().also { detailsFragment = it }
            Screens.BACKGROUND_DISCOVERY.tabIndex -> BackgroundNetworksFragment().also { backgroundFragment = it }
            Screens.SETTINGS.tabIndex -> SettingsFragment().also { settingsFragment = it }
            else -> MapFragment().also { mapFragment = it }
        }
    }

    fun setCurrentFragment(tab: TabLayout.Tab) {
        currentFragment = when (tab.position) {
            Screens.MAP.tabIndex -> mapFragment
            Screens.DETAILS.tabIndex -> detailsFragment
            Screens.BACKGROUND_DISCOVERY.tabIndex -> backgroundFragment
            Screens.SETTINGS.tabIndex -> settingsFragment
            else -> mapFragment
        }
    }

    override fun getItemCount(): Int {
        // This count must match the four positions handled in createFragment.
        return 4
    }

}
