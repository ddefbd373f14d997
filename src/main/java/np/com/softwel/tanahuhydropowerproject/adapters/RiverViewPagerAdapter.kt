/*
 * Backs a ViewPager2 with a fixed list of fragment instances built by the caller and added one by
 * one.
 */
package np.com.softwel.tanahuhydropowerproject.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class RiverViewPagerAdapter(fa: FragmentActivity): FragmentStateAdapter(fa) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getItemCount(): Int = mFragmentList.size

    /**
     * Returns the prebuilt instance, so each position always maps to the same fragment object.
     */
    override fun createFragment(position: Int): Fragment =mFragmentList[position]

}
