/*
 * Shows a tabbed wildlife details screen in which the toolbar becomes the action bar, three
 * fragments are put into a ViewPager through WildlifeViewPagerAdapter, and a TabLayout is bound to
 * that pager. The views are looked up lazily, so they must not be touched before setContentView
 * runs in onCreate. Icons are set after setupWithViewPager because that call rebuilds the tabs
 * from the adapter's page titles. Two listeners added at the end keep swipes and tab taps in step.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.adapters.WildlifeViewPagerAdapter

/**
 * Covers the deprecated pager adapter, setOnTabSelectedListener and related calls used below.
 */
@Suppress("DEPRECATION")
class WildlifeDetailsActivity : AppCompatActivity() {
    private val wl_tabs: TabLayout by lazy { findViewById<TabLayout>(R.id.wl_tabs) }
    private val wl_toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.wl_toolbar) }
    private val wl_viewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.wl_view_pager) }


    private fun setupTabIcons() {
        wl_tabs.getTabAt(0)?.setIcon(R.drawable.ic_hydropower_w)
        wl_tabs.getTabAt(1)?.setIcon(R.drawable.ic_chem_param_w)
        wl_tabs.getTabAt(2)?.setIcon(R.drawable.ic_species_w)
        wl_tabs.getTabAt(3)?.setIcon(R.drawable.ic_species_w)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wildlife_details)

        setSupportActionBar(wl_toolbar)

        val adapter = WildlifeViewPagerAdapter(supportFragmentManager,this@WildlifeDetailsActivity)

        adapter.addFragment(TaxaFragment(), "Taxa")
        adapter.addFragment(TreeFragment(), "Tree")
        adapter.addFragment(VegetationFragment(), "Vegetation")

        // Keeps every page alive off-screen: with three pages the limit is 2; with zero or one
        // page it falls back to 1.
        val offscreenPgLimit = if (adapter.count>1) adapter.count-1 else 1
        wl_viewPager.adapter = adapter
        wl_viewPager.offscreenPageLimit = offscreenPgLimit
        wl_tabs.setupWithViewPager(wl_viewPager)

        setupTabIcons()


        // A swipe on the pager moves the tab indicator, and the listener below switches the page
        // when a tab is tapped.
        wl_viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(wl_tabs))

        wl_tabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                wl_viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

}
