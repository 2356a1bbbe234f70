/*
 * Bottom-style gems dialog that binds a GemsAdapter list and loads its data through
 * GemsDataCoroutine. It also offers a rewarded-ad row plus close, recharge, gem-count and report
 * taps. Two user observers keep the view in step with UserManager. refreshAdState redraws the ad
 * counter from AdManager's count and the user's limit.
 */
package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.AdPlacement
import app.base.BaseDialog
import app.click.onClick
import app.ktx.launchLoading
import app.ui.adapter.GemsAdapter
import app.ui.async.SearchActivityHandler
import app.user.UserManager
import app.viewmodel.UiActionLambda
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogGemsBinding

class GemsDialog : BaseDialog<DialogGemsBinding>() {
    val adapter by lazy { GemsAdapter(true) }

    override fun isBottomStyle(): Boolean {
        return true
    }

    override fun initView() {
        binding.listView.adapter = adapter
        // Taps and observers reuse a few handler classes, each given this dialog and an integer
        // that tells the instances apart.
        adapter.itemClickListener = SearchActivityHandler(2, this)
        UserManager.observeUser(this) { UiActionLambda(this, 12)(it) }
        lifecycleScope.launchLoading { GemsDataCoroutine(this@GemsDialog).run() }
        // The ad row is only made visible when an ad unit id is configured; otherwise it keeps the
        // visibility set in the layout.
        val adPlaceId = AdPlacement.GemsDialogAd.adUnitId()
        if (!adPlaceId.isNullOrEmpty()) {
            binding.adLayout.visibility = View.VISIBLE
            refreshAdState()
        }
        binding.adLayout.onClick(
            listener = ClickHandler(
                this, 0
            )
        )
        UserManager.observeUser(this, GemsDialogClickHandler(1, this))

        binding.rechargeAnimation.onClick(
            listener = ViewClickListener(
                this@GemsDialog, 1
            )
        )
        binding.closeImage.onClick(
            listener = GemsDialogClickHandler(
                0, this@GemsDialog
            )
        )
        binding.gemsNumText.onClick(listener = ViewClickListener(this, 0))
        binding.reportImage.onClick(
            listener = ClickHandler(
                this, 1
            )
        )
    }

    fun refreshAdState() {
        val currentUser = UserManager.getCurrentUser()
        // A missing user counts as a limit of 0, which hides the row; for example 2 ads watched
        // with a limit of 5 shows "(2/5)" after the tips text.
        val maxCount = currentUser?.adNormalMaxNum ?: 0
        binding.adNumText.text =
            getString(R.string.my_gems_ad_tips) + " (" + AdManager.dialogAdCount + "/" + maxCount + ")"
        if (maxCount <= 0) {
            binding.adLayout.visibility = View.GONE
        }
        // The selected state marks the text and row as used up when AdManager reports that no more
        // gems-dialog ads can be shown.
        if (!AdManager.canShowGemsDialogAd()) {
            binding.adNumText.isSelected = true
            binding.adLayout.isSelected = true
        }
    }
}
