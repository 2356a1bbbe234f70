/*
 * Shows a character's card pages in a swipeable pager with tabs, configured from the launching
 * intent's "bot_id" and "name" extras. VIP users get only the cards page and the tab bar is
 * hidden, while other users also get a moment page. One list of titles drives both the page count
 * and the tab labels, so pages and tabs stay in step. Each page is a MyCardFragment whose
 * arguments say whether it is the moment page.
 */
package com.weldetra.stargirl.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.ActivityMyCardsBinding
import app.click.onClick
import app.click.ClickListenerWrapper
import app.mycard.MyCardFragment
import app.ui.async.PageAlphaTransformer
import app.user.UserManager

class MyCardsActivity : BaseActivity<ActivityMyCardsBinding>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Read once on first use; -1 when the extra is absent.
     */
    private val botId: Int by lazy {
        intent.getIntExtra("bot_id", -1)
    }

    /**
     * Falls back to an empty string so the title and fragment arguments never receive null.
     */
    private val botName: String by lazy {
        intent.getStringExtra("name") ?: ""
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        // Tab bar is hidden for VIP users because their list below holds a single page.
        binding.tabParent.visibility = if (!UserManager.isVip()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.imageBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.reportImage.onClick {
        }
        binding.nameText.text = botName

        //数据源 ViewPager 和 TabLayout公用
        val data = if (UserManager.isVip()) {
            listOf(getString(R.string.character_cards))
        } else {
            listOf(getString(R.string.character_cards), getString(R.string.moment))
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = data.size
            // Only position 0 is the cards page, so with two titles position 1 gets "is_moment" =
            // true.
            override fun createFragment(position: Int): Fragment {
                val fragment = MyCardFragment()
                fragment.arguments = bundleOf(
                    "bot_id" to botId,
                    "is_moment" to (position != 0),
                    "name" to botName,
                )
                return fragment
            }
        }
        // attach() must run after the adapter is set so the mediator can build one tab per page,
        // labelled from data.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = data[position]
        }.attach()
        binding.viewPager.setPageTransformer(PageAlphaTransformer())
    }
}
