/*
 * Shows four tabs of roles, each page holding a CreateChildFragment with is_private set to false.
 * The pages after the first also get a status filter. TabLayoutMediator labels each tab with the
 * title at the same index as its pager position.
 */
package app.mycard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.FragmentCreatePublicBinding

class CreatePublicFragment : BaseFragment<FragmentCreatePublicBinding>() {
    private val tabTitles by lazy {
        listOf(
            getString(R.string.all_roles),
            getString(R.string.in_review),
            getString(R.string.be_rejected),
            getString(R.string.passed),
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With four pages, a limit of 4 keeps every page alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = StatusPagerAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    inner class StatusPagerAdapter : FragmentStateAdapter(this@CreatePublicFragment) {
        override fun getItemCount(): Int = tabTitles.size
        override fun createFragment(position: Int): Fragment {
            val fragment = CreateChildFragment()
            // 参数传递（状态码）
            val bundle = Bundle()
            bundle.putBoolean("is_private", false)
            // Position 0 gets no status argument, so that page is not given a status filter.
            if (position > 0) {
                bundle.putInt("status", when (position) {
                    1 -> 1 // 审核中
                    // The tab order differs from the status numbering: position 2 maps to status 3
                    // and position 3 maps to status 2.
                    2 -> 3 // 未通过
                    3 -> 2 // 通过
                    else -> 2
                })
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
