/*
 * The two AI task pages: my tasks (status -2, sent as no status) and AI tasks (status 1).
 */
package aiimage.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.aiimage.callbacks.AiTaskFragment

class AiTaskPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        AiTaskFragment().apply { arguments = bundleOf("status" to if (position == 0) -2 else 1) }
}
