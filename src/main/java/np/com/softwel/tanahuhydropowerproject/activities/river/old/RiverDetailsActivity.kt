/*
 * Builds a tabbed screen with three fragments in a ViewPager2 under a toolbar used as the action
 * bar. The pager adapter is filled first and then set on the pager. TabLayoutMediator then creates
 * one tab per page, labelling each from riverTitleArray by position. Icons go on afterwards,
 * because the tabs only exist once the mediator is attached. A page-change callback is registered
 * on the pager last.
 */
package np.com.softwel.tanahuhydropowerproject.activities.river.old

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.adapters.RiverViewPagerAdapter

class RiverDetailsActivity : CommonActivity() {
    private val tabs: TabLayout by lazy { findViewById<TabLayout>(R.id.tabs) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.viewPager) }

    lateinit var pageAdapterCallback: ViewPager2.OnPageChangeCallback
    /**
     * Tab labels are looked up by page position, so this order must match the order of the
     * addFragment calls in onCreate. A page beyond the third would make configureTab throw an
     * index error.
     */
    var riverTitleArray: ArrayList<String> = arrayListOf(
            "Hydro-Morpholigical",
            "Chemical Parameters",
            "Species"

    )



    private fun configureTab(tab: TabLayout.Tab, position: Int) {

        tab.text = riverTitleArray[position]
    }

    /**
     * Must run after TabLayoutMediator.attach(), since the tabs are created there. Before that,
     * getTabAt returns null and the safe calls would leave every tab without an icon.
     */
    private fun setupTabIcons() {

        tabs.getTabAt(0)?.setIcon(R.drawable.ic_hydropower_w)
        tabs.getTabAt(1)?.setIcon(R.drawable.ic_chem_param_w)
        tabs.getTabAt(2)?.setIcon(R.drawable.ic_species_w)

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_river_details)
        setSupportActionBar(toolbar)

        val pagerAdapter = RiverViewPagerAdapter(this)
        pagerAdapter.addFragment(HydroMorphologicalFragment(), "Hydro-Morpholigical")
        pagerAdapter.addFragment(ChemicalParametersFragment(), "Chemical Parameters")
        pagerAdapter.addFragment(SpeciesFragment(), "Species")


        // Keeps every page other than the visible one alive: 3 fragments give a limit of 2. With 0
        // or 1 pages the limit falls back to 1, because ViewPager2 rejects a limit of 0.
        val pagerCount: Int = when (pagerAdapter.getItemCount() > 1) {
            true -> pagerAdapter.getItemCount() - 1
            false -> 1
        }

        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = pagerCount

        // attach() makes the mediator call configureTab once per adapter position to create and
        // label each tab.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        setupTabIcons()


        pageAdapterCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val pageListener = TabLayout.TabLayoutOnPageChangeListener(tabs)

            }

        }

        viewPager.registerOnPageChangeCallback(pageAdapterCallback)


    }


}
