/*
 * Supplies the three intro pages of a ViewPager2 in MainActivity, one fragment per position.
 */
package com.drateto.mobilesecurity.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drateto.mobilesecurity.activity.MainActivity
import com.drateto.mobilesecurity.fragment.Intro1Fragment
import com.drateto.mobilesecurity.fragment.Intro2Fragment
import com.drateto.mobilesecurity.fragment.Intro3Fragment

class IntroPagerAdapter(mContext: MainActivity) : FragmentStateAdapter(mContext) {
    override fun createFragment(position: Int): Fragment {
        // Intro1Fragment is the fallback for any position outside 0 to 2, though getItemCount
        // keeps ViewPager2 to those three.
        var fragment: Fragment = Intro1Fragment()
        when (position) {
            0 -> fragment = Intro1Fragment()
            1 -> fragment = Intro2Fragment()
            2 -> fragment = Intro3Fragment()
        }
        return fragment
    }

    override fun getItemCount(): Int = 3
}
