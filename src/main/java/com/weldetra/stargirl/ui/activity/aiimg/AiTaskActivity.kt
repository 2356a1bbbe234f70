/*
 * Hosts two task pages in a ViewPager2 linked to a TabLayout titled "My task" and "AI Task".
 * Swiping is disabled, so only tab taps change the page. A notice bar shows while
 * UserManager.ready is false and can be dismissed for this screen.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import aiimage.ui.AiTaskPagerAdapter
import app.base.BaseActivity
import app.data.DataManager
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.ActivityAiTaskBinding
import app.click.onClick
import app.user.UserManager

class AiTaskActivity : BaseActivity<ActivityAiTaskBinding>() {
    // 用 Adapter 管理 ViewPager2
    private val pagerAdapter by lazy { AiTaskPagerAdapter(this) }

    override fun setupScreen(savedInstanceState: Bundle?) {
        // 设置状态栏字体为深色
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        // ViewPager2 keeps pages within this distance of the current one, so with two pages both
        // stay created after the first layout.
        binding.viewPager.offscreenPageLimit = 1000
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter

        // 绑定 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val titles = listOf("My task", "AI Task")
            // getOrNull yields a null title for any position beyond the two listed.
            tab.text = titles.getOrNull(position)
        }.attach()

        //底部通知栏关闭
        binding.noticeLayout.visibility = if (UserManager.ready) View.GONE else View.VISIBLE
        binding.backImage.onClick {
            finish()
        }

        binding.closeNoticeImage.onClick {
            DataManager.noticeShowed = true
            binding.noticeLayout.visibility = View.GONE
        }
    }
}
