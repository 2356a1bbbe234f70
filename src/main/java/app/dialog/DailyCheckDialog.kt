/*
 * Runs the daily sign-in dialog. It loads the sign-in data into a four-column grid, keeps the
 * server's status, and lets the user claim the daily reward or request the ad bonus. The layout
 * and the extra buttons depend on isPro, which is fixed the first time it is read. Both claim
 * buttons go through handleClaim, and its result depends on the status loaded earlier.
 */
package app.dialog

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.viewmodel.UiActionLambda
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseDialog
import app.ktx.launchLoading
import app.ktx.showResToast
import app.ui.adapter.SignInAdapter
import app.user.RechargeManager
import app.user.UserManager
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogDailyCheckBinding

/**
 * 每日签到
 */
class DailyCheckDialog : BaseDialog<DialogDailyCheckBinding>() {

    private val isPro by lazy {
        // Pro means status 2 without VIP. Status 2 with isVip() false gives true; a VIP with
        // status 2, or any other status, gives false.
        with(UserManager) { getCurrentUser()?.status == 2 && !isVip() }
    }

    private val adapter by lazy { SignInAdapter(isPro) }
    private val mRepository = DailyCheckRepository()
    /**
     * Stays -1 until the check data loads, and handleClaim treats -1 as not yet loaded.
     */
    var status = -1

    override fun initView() {
        // Non-pro users see only txtGet1; pro users see txtGet, txtGetDouble and txtAd instead.
        binding.txtGet1.isVisible = !isPro
        binding.txtGet.isVisible = isPro
        binding.txtGetDouble.isVisible = isPro
        binding.txtAd.isVisible = isPro
        binding.bg.setImageResource(if (isPro) R.drawable.bg_check_pro else R.drawable.sign_back_normal)
        binding.txtGet.isSelected = isPro
        binding.txtGet1.isSelected = isPro
        binding.flContent.isSelected = isPro

        binding.rvShow.adapter = adapter

        binding.rvShow.layoutManager = GridLayoutManager(requireActivity(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The seventh card (the large one) takes two columns.
                override fun getSpanSize(position: Int) = if (position == 6) 2 else 1
            }
        }
        launchLoading(lifecycleScope) {
            val data = mRepository.getCheckData().data
            // On failure status stays -1, and runCatching stops a failed dismissal from throwing.
            if (data == null) {
                showResToast(R.string.network_poor_try_again)
                runCatching { dismissAllowingStateLoss() }
                return@launchLoading
            }
            status = if (data.currentSigned) 1 else 0
            adapter.bonusList.clear()
            adapter.bonusList.addAll(if (isPro) data.vipBonusList else data.bonusList)
            adapter.selectedDay = if (data.currentSigned) data.signedDay else data.signedDay + 1
            adapter.notifyDataSetChanged()
        }

        binding.imgClose.onClick {
            dismissAllowingStateLoss()
        }
        binding.txtGet1.onClick {
            handleClaim()
        }
        binding.txtGet.onClick {
            handleClaim()
        }
        // The doubled claim plays the sign-in ad first; its reward callback sends u/sign with ad_status 1.
        binding.txtGetDouble.onClick(UiActionLambda(this, 10))
    }

    fun handleClaim() {
        if (status == -1) {
            showResToast(R.string.network_poor_try_again)
            return
        }
        // A status of 1 means the reward is already claimed; any other loaded value goes on to the
        // claim request.
        if (status == 1) {
            showResToast(R.string.daily_bonus_claimed)
            dismiss()
            return
        }
        //签到
        launchLoading(lifecycleScope) {
            val data = mRepository.setSendGem()
            if (data.code == 1 && data.data != null) {
                showResToast(R.string.daily_bonus)
                // These reloads happen only on success, before the dialog closes.
                RechargeManager.init()
                UserManager.refreshUser()
                dismissAllowingStateLoss()
            } else {
                showResToast(R.string.network_poor_try_again)
            }
        }
    }
}
