/*
 * Shows the user's gem products in a grid, an optional rewarded-ad row and a recharge-event entry
 * point. setupScreen makes the status bar transparent with dark icons, watches the current user,
 * and starts the async data load that ends with bindGems filling the grid. The ad row appears only
 * when the gems-page ad placement has an id, and refreshAdTips then writes the used/max counter
 * and can hide or grey the row. For free-tier users with recharge ready, the recharge dialog opens
 * on its own when a stored date does not match AppFormats.todayKey(), and a floating entry can reopen it.
 */
package com.weldetra.stargirl.ui.activity

import app.jalrinia.UiActionHandler
import app.ad.AdManager
import app.ad.AdPlacement
import app.ui.adapter.GemsAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.databinding.ActivityMyGemsBinding
import app.dialog.RechargeEventDialog
import app.click.onClick
import app.click.ClickListenerWrapper
import app.ui.async.HeaderSpanSizeLookup
import app.ui.async.MyGemsAddShowAd
import app.ui.async.MyGemsInitData
import kotlinx.coroutines.launch
import app.ktx.launchLoading
import app.ktx.showToast
import app.prefs.LocalData
import app.user.RechargeManager
import app.user.UserManager
import app.viewmodel.ViewActionLambda

class MyGemsActivity : BaseActivity<ActivityMyGemsBinding>() {
    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Connects the adapter and a 3-column grid, then replaces the whole product list and
         * redraws it. HeaderSpanSizeLookup gets the same showGif flag as adapter.hasHeader, so the
         * span rules match whether productGif is shown as a header. Clearing before addAll means
         * repeated calls replace the list rather than append to it.
         */
        fun bindGems(
            activity: MyGemsActivity,
            listPrice: MutableList<Product>,
            productGif: Product,
            showGif: Boolean
        ) {
            activity.binding.recyclerList.adapter = activity.adapter
            // 设置 3 列网格
            val gridLayoutManager = GridLayoutManager(activity, 3)
            gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(showGif)
            activity.binding.recyclerList.layoutManager = gridLayoutManager
            activity.adapter.itemClickListener = UiActionHandler(activity, 2)
            //数据绑定刷新
            activity.adapter.hasHeader = showGif
            activity.adapter.placeholder = productGif
            activity.adapter.productList.clear()
            activity.adapter.productList.addAll(listPrice)
            activity.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Created on first use, so bindGems and later calls share this one instance.
     */
    private val adapter: GemsAdapter by lazy { GemsAdapter() }

    override fun setupScreen(savedInstanceState: Bundle?) {
        // Lets content draw under a transparent status bar; dark status icons are requested so
        // they stay visible on a light background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(this.window, window.decorView).isAppearanceLightStatusBars =
            true
        // This observer and the one further down both react to changes of the current user.
        UserManager.observeUser(this, ViewActionLambda(this, 6))
        launchLoading(lifecycleScope) { MyGemsInitData(this@MyGemsActivity).run() }
        binding.gemsRecordImage.visibility =
            if (UserManager.isFreeTier()) View.VISIBLE else View.GONE

        binding.refreshText.onClick {
            launchLoading(lifecycleScope) { MyGemsRefreshCoroutine() }
        }

        binding.imageBack.onClick {
            goBack()
        }
        binding.reportImage.onClick {
            val intent = Intent(this, OrderReportActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.gemsRecordImage.onClick {
            val intent = Intent(this, GemsDetailActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }

        binding.adLayout.onClick {
            // Toasts the limit message instead of starting the ad flow once AdManager refuses
            // another gems-page ad.
            val adLimitReached = !AdManager.canShowGemsActAd()
            if (adLimitReached) {
                val toastTips = getString(R.string.ad_limit)
                showToast(toastTips)
            } else {
                lifecycleScope.launch { MyGemsAddShowAd(this@MyGemsActivity).run() }
            }
        }
        // The ad row stays in its layout default unless the placement has a non-empty id;
        // refreshAdTips may hide it again.
        AdPlacement.GemsActPageAd.adUnitId().takeUnless {
            it.isNullOrEmpty()
        }?.apply {
            binding.adLayout.visibility = View.VISIBLE
            refreshAdTips()
        }
        // Opens the recharge dialog automatically only for free-tier users with recharge ready,
        // and only when LocalData.showRechargeDate differs from the value of AppFormats.todayKey().
        if (UserManager.isFreeTier() && RechargeManager.isReady() &&
            LocalData.showRechargeDate != app.internal.AppFormats.todayKey()
        ) {
            val dialog = RechargeEventDialog()
            dialog.showDialog(supportFragmentManager)
        }
        // Runs again on every user change, updating the recharge entry's visibility, rebinding its
        // animation and launching LottieRechargeCoroutine again.
        UserManager.observeUser(this) {
            val showDragLayout = UserManager.isFreeTier() && RechargeManager.isReady()
            binding.rechargeDragLayout.visibility =
                if (showDragLayout) View.VISIBLE else View.GONE
            RechargeManager.bindAnimation(binding.lottieRecharge)
            lifecycleScope.launch { LottieRechargeCoroutine() }
        }
        binding.rechargeDragLayout.onClick {
            val dialog = RechargeEventDialog()
            dialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * Builds the label as tips text plus " (used/max)", for example 2 ads watched with
     * adBuyPageMaxNum 5 gives " (2/5)". With no current user the max is 0, so the row is hidden.
     */
    fun refreshAdTips() {
        val user = UserManager.getCurrentUser()
        val maxCount = user?.adBuyPageMaxNum ?: 0
        binding.adNumText.text = getString(R.string.my_gems_ad_tips) +
                " (" + AdManager.activityAdCount + "/" + maxCount + ")"

        // 最大次数为 0 时，直接隐藏整个广告区域
        if (maxCount <= 0) {
            binding.adLayout.visibility = View.GONE
        }
        //灰掉
        if (!AdManager.canShowGemsActAd()) {
            binding.adNumText.isSelected = true
            binding.adLayout.isSelected = true
        }
    }
}
