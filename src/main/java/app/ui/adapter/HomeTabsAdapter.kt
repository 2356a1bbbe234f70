/*
 * Supplies one fragment per home tab to a ViewPager2, building the tab list lazily on first use so
 * the item count and fragment creation read the same list.
 */
package app.ui.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.aiimage.callbacks.HomeTabsLambda
import app.mycard.ChatHisViewModel
import app.mycard.DiscoverFragment
import com.weldetra.stargirl.data.HomeTab

class HomeTabsAdapter(fragment: DiscoverFragment) : FragmentStateAdapter(fragment) {
    private val parentFragment: Fragment = fragment
    val tabs: MutableList<HomeTab> by lazy { (HomeTabsLambda(this, 1)() as List<HomeTab>).toMutableList() }

    override fun createFragment(position: Int): Fragment {
        val fragment = ChatHisViewModel()
        val tabId = tabs[position].id
        // 设置参数传递 tabId
        if (tabId != null) {
            // A tab without an id gets a fragment with no arguments at all.
            fragment.arguments = bundleOf("tab_id" to tabId)
        }
        return fragment
    }

    override fun getItemCount(): Int = tabs.size

    val context get() = parentFragment.requireContext()
}
