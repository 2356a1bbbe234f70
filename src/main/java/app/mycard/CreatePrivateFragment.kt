/*
 * Holds four pages of CreateChildFragment, all marked private, with the tab layout linked to the
 * view pager. Each tab position maps to a status argument. The list of titles fixes how many pages
 * there are.
 */
package app.mycard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.FragmentCreatePrivateBinding

class CreatePrivateFragment : BaseFragment<FragmentCreatePrivateBinding>() {

    /**
     * Lazy because getString needs the fragment to be attached.
     */
    val tabTitles by lazy { listOf(getString(R.string.all_roles), getString(R.string.in_review), getString(R.string.be_rejected), getString(R.string.passed)) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewPager.apply {
            // This keeps all four pages alive, so switching tabs does not recreate them.
            offscreenPageLimit = 4
            adapter = CreatePrivatePagerAdapter()
        }
        // attach links the tabs to the pager, and it needs the adapter set above first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, { tab, position -> tab.text = tabTitles[position] }).attach()
    }

    inner class CreatePrivatePagerAdapter : FragmentStateAdapter(this@CreatePrivateFragment) {
        override fun createFragment(position: Int): Fragment {
            return CreateChildFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_private", true)
                    // Position 0 gets no status, so that page is not filtered by status.
                    if (position > 0) {
                        // Tab positions map to status values as 1→1, 2→3 and 3→2.
                        putInt("status", when (position) {
                            1 -> 1
                            2 -> 3
                            else -> 2
                        })
                    }
                }
            }
        }

        /**
         * The page count always equals the number of titles, which is four.
         */
        override fun getItemCount(): Int = tabTitles.size
    }
}
