/*
 * Lifetime plan screen: shows the stored lifetime price, lists the stored plan items, and wires
 * back and buy-now taps.
 */
package com.weldetra.stargirl.ui.activity

import android.icu.text.DecimalFormat
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.click.onClick
import extensions.applyInsets
import app.ktx.launchLoading
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityLifetimeBinding

/**
 * Lifetime plan screen: shows the lifetime price and the plan's items.
 */
class LifetimeActivity : BaseActivity<ActivityLifetimeBinding>() {

    private val adapter: LifetimeItemAdapter by lazy { LifetimeItemAdapter() }

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.back.applyInsets()

        // "#.##" keeps at most two decimals: 12 shows "12", 9.5 shows "9.5", 3.456 shows "3.46". A
        // null price shows "0".
        binding.price.text = getString(
            R.string.price_lifetime,
            DecimalFormat("#.##").format(LocalData.lifetimePrice?.price ?: 0)
        )

        binding.lifetimeList.adapter = adapter
        adapter.setItems(LocalData.lifetimeConfig)

        binding.back.onClick { goBack() }
        // Each tap starts a new purchase coroutine through launchLoading.
        binding.buyNow.onClick { lifecycleScope.launchLoading { LifetimePurchaseCoroutine(this@LifetimeActivity).purchase() } }
    }
}
