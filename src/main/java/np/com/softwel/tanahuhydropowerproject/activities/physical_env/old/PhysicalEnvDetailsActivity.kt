/*
 * Screen that pages through four physical environment fragments in a ViewPager2 linked to a
 * TabLayout. Each fragment's position is the order of its addFragment call. Tab titles come from
 * nameArrayList and icons from setupTabIcons by that same index, so all three must stay in step. A
 * page change callback is registered in onCreate and removed in onDestroy. A tab listener moves
 * the pager to the tapped tab.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env.old

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.adapters.PhyEnvViewPagerAdapter

class PhysicalEnvDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_physical_env_details)

        val toolbar = findViewById<Toolbar>(R.id.pe_toolbar)
        setSupportActionBar(toolbar)

        //setup viewpager2
        val adapter = PhyEnvViewPagerAdapter(this)
        // Call order sets each fragment's position, from 0 (quarry) to 3 (waste water).
        adapter.addFragment(QuarrySpoilFragment(), "Quarry/Spoil Disposal")
        adapter.addFragment(NoiseAirFragment(), "Noise/Air monitoring")
        adapter.addFragment(SurfaceWaterFragment(), "Surface water Qt monitoring")
        adapter.addFragment(WasteWaterFragment(), "Waste water Qt monitoring")

        // With 4 fragments the limit is 3, so every other page stays alive and none is rebuilt
        // when switching tabs. With 0 or 1 item it falls back to 1, because ViewPager2 rejects
        // limits below 1 other than its default constant.
        val limit = if (adapter.itemCount > 1) { adapter.itemCount - 1} else {1}
        val viewPager = findViewById<ViewPager2>(R.id.pe_view_pager)
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = limit
        val tabs = findViewById<TabLayout>(R.id.pe_tabs)

        // The mediator creates one tab per adapter item and titles it from
        // nameArrayList[position], so the list needs at least itemCount entries. attach() must run
        // before setupTabIcons, because the tabs do not exist until then.
        TabLayoutMediator(tabs, viewPager){tab, position ->
            tab.text = nameArrayList[position]
        }.attach()
        setupTabIcons()

        // Assigned here before registration. The lateinit field is later read by onDestroy.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.pe_tabs))
            }
        }
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Tapping a tab sets the pager's currentItem to that tab's position.
        tabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewPager2>(R.id.pe_view_pager).currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

        })
    }

    /**
     * Removes the callback registered in onCreate so the pager no longer holds it once the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        val viewPager = findViewById<ViewPager2>(R.id.pe_view_pager)
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Icon indexes follow the adapter order. The ?. quietly skips any tab index that does not
     * exist.
     */
    private fun setupTabIcons(){
        findViewById<TabLayout>(R.id.pe_tabs).getTabAt(0)?.setIcon(R.drawable.ic_quarry)
        findViewById<TabLayout>(R.id.pe_tabs).getTabAt(1)?.setIcon(R.drawable.ic_noise)
        findViewById<TabLayout>(R.id.pe_tabs).getTabAt(2)?.setIcon(R.drawable.ic_surface_water)
        findViewById<TabLayout>(R.id.pe_tabs).getTabAt(3)?.setIcon(R.drawable.ic_waste_water)
    }

    /**
     * Titles repeat the strings passed to addFragment and are indexed by pager position, so the
     * order must match.
     */
    var nameArrayList: ArrayList<String> = arrayListOf(
        "Quarry/Spoil Disposal",
        "Noise/Air monitoring",
        "Surface water Qt monitoring",
        "Waste water Qt monitoring"
    )

    /**
     * Only initialized in onCreate, so onDestroy can read it only after onCreate has run that far.
     */
    lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
}
