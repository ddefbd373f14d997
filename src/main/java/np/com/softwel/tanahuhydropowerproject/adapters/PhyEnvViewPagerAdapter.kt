/*
 * Feeds a ViewPager2 from fragments collected through addFragment, handing back the stored
 * instance for each position.
 */
package np.com.softwel.tanahuhydropowerproject.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class PhyEnvViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    /**
     * Fragments have to be added before the adapter is attached, because getItemCount reads the
     * list size directly and no change is notified.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun createFragment(position: Int): Fragment =mFragmentList[position]

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

}
