/*
 * Builds the discover tab: a ViewPager of home tabs with a TabLayout strip, an NSFW toggle,
 * shortcuts to language, search and gems screens, and lifetime or recharge promo badges. Tab
 * content comes from `viewModel.updates`, which replaces every tab after the first. Two
 * `UserManager.observeUser` observers keep the toggle state and the promo badges in step with the
 * current user. Toggling NSFW goes through `changeNsfw`, which writes local preferences first,
 * then updates the user remotely, then runs `ChangeNsfwCoroutine` on the shared activity-scoped
 * `MainViewModel`.
 */
package app.mycard

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.base.BaseFragment
import app.dialog.LifetimeDialog
import app.dialog.NsfwOffDialog
import app.dialog.RechargeEventDialog
import app.click.onClick
import app.ktx.launchLoading
import app.ktx.showLoading
import app.prefs.LocalData
import app.coroutine.launchSafely
import app.ui.adapter.HomeTabsAdapter
import app.user.RechargeManager
import app.user.UserManager
import app.viewmodel.ChangeNsfwCoroutine
import app.viewmodel.MainViewModel
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.FragmentDiscoverBinding
import com.weldetra.stargirl.ui.activity.AiLangActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 发现tab
 */
class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>() {

    private val viewModel: MainViewModel by activityViewModels()

    private val adapterLazy = lazy { HomeTabsAdapter(this) }

    /**
     * `flag` is 1 for on and 0 for off. Local preferences and the cached user are written before
     * any network work, so local reads see the new value at once. The toggle's selected state only
     * flips after `updateUserInfo` returns. `ChangeNsfwCoroutine` is launched in `viewModelScope`,
     * so it is not cancelled when this fragment's view is destroyed.
     */
    private fun changeNsfw(flag: Int) {
        LocalData.setLocaleNsfw(flag == 1)
        val user = UserManager.getCurrentUser()
        LocalData.setUserInfo(user?.copy(nsfwStatus = flag))
        viewLifecycleOwner.lifecycleScope.launchSafely {
            showLoading()
            UserManager.updateUserInfo(nsfw = flag)
            binding.toggleNsfw.isSelected = flag == 1
            viewModel.viewModelScope.launchLoading(ChangeNsfwCoroutine(viewModel, null))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.langText.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // A limit of 100 keeps up to 100 pages on each side of the current one alive, so swiping
        // between tabs does not rebuild their pages.
        binding.viewPager.offscreenPageLimit = 100
        binding.viewPager.adapter = adapterLazy.value
        // Tab 0 gets no custom view. Every other tab gets a TextView: the tab at `homeTabIndex`
        // shows `getSelectName()` in the larger 18 style, and the rest show `tabText` in the 16
        // style.
        TabLayoutMediator(binding.tabIndicator, binding.viewPager, {tab, index ->
            if (index > 0) {
                tab.customView = TextView(requireContext()).apply {
                    if (index != viewModel.homeTabIndex.value) {
                        setText(adapterLazy.value.tabs[index].tabText)
                        setTextAppearance(R.style.common_black_b16)
                    } else {
                        text = adapterLazy.value.tabs[index].getSelectName()
                        setTextAppearance(R.style.common_black_bw18)
                    }
                }
            } else {
                tab.customView = null
            }
        }).attach()
        // VIP users never see the NSFW toggle.
        binding.toggleNsfw.isVisible = !UserManager.isVip()
        UserManager.observeUser(this) {
            binding.toggleNsfw.isSelected = it.nsfwStatus == 1
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updates.collect {
                adapterLazy.value.run {
                    // Example: with tabs [A, B, C] and an update [X, Y], positions 1 to 2 (count
                    // 2) are removed, then 2 items are inserted at 1, giving [A, X, Y].
                    val size = this.tabs.size
                    // keep the first tab, replace all the others
                    if (1 < this.tabs.size) {
                        this.tabs.subList(1, size).clear()
                    }
                    notifyItemRangeRemoved(1, size - 1)
                    this.tabs.addAll(it)
                    notifyItemRangeInserted(1, it.size)
                }
            }
        }
        binding.toggleNsfw.onClick {
            // A selected toggle means NSFW is currently on. Turning it off waits for the dialog's
            // confirmation, while turning it on happens immediately.
            if (it.isSelected) {
                NsfwOffDialog().apply {
                    onConfirm = {
                        changeNsfw(0)
                    }
                }.showDialog(parentFragmentManager)
            } else {
                changeNsfw(1)
            }
        }
        binding.langFrame.onClick {
            val intent = Intent(context, AiLangActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.searchFrame.onClick {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.gemsIcon.onClick {
            val intent = Intent(context, MyGemsActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        UserManager.observeUser(this) {
            // The two badges split on `status`. Lifetime needs a free-tier user whose status is
            // not 2 and a non-empty lifetime product id. Recharge needs a free-tier user with
            // status 2 and a ready `RechargeManager`.
            val showLifeTime =
                UserManager.isFreeTier() && it.status != 2 && LocalData.lifetimePrice?.vipProductId.isNullOrEmpty().not()
            val showRecharge = UserManager.isFreeTier() && it.status == 2 && RechargeManager.isReady()
            binding.edLifetime.isVisible = showLifeTime
            binding.edRecharge.isVisible = showRecharge
            // The animation is rebound and replayed on every user emission.
            RechargeManager.bindAnimation(binding.lottieRecharge)
            lifecycleScope.launch {
                binding.lottieRecharge.playAnimation()
            }
        }
        binding.edLifetime.onClick {
            LifetimeDialog().showDialog(requireActivity().supportFragmentManager)
        }
        binding.edRecharge.onClick {
            RechargeEventDialog().showDialog(requireActivity().supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, a language picked in `AiLangActivity` appears as soon
        // as the user returns.
        binding.langText.text = LocalData.language.code.uppercase(Locale.getDefault())
    }
}
