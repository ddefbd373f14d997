/*
 * Supplies the legacy ViewPager with fragments and page titles from two parallel lists, where
 * index i in each list describes the same page.
 */
package np.com.softwel.tanahuhydropowerproject.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList

class WildlifeViewPagerAdapter(supportFragmentManager: FragmentManager, private val context: Context)
    : FragmentStatePagerAdapter(supportFragmentManager) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    /**
     * Adding both values in one call keeps the two lists the same length, which getPageTitle
     * relies on.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getCount(): Int = mFragmentList.size


    /**
     * These titles become the tab labels when TabLayout.setupWithViewPager is used.
     */
    override fun getPageTitle(position: Int): CharSequence? {

        return mFragmentTitleList[position]

    }

}
