/*
 * Fills a message detail screen from the MsgCenter passed in the intent under "msg_detail", then
 * starts MsgDetailLoadCoroutine with that same message. Every field is optional, and a missing
 * extra leaves the title, time and report unset.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.click.ClickListenerWrapper
import app.ui.async.MsgDetailLoadCoroutine
import app.viewmodel.BranchClickHandler
import com.weldetra.stargirl.data.MsgCenter
import com.weldetra.stargirl.databinding.ActivityMsgDetailBinding
import kotlinx.coroutines.launch

class MsgDetailActivity : BaseActivity<ActivityMsgDetailBinding>() {
    override fun setupScreen(savedInstanceState: Bundle?) {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        WindowInsetsControllerCompat(
            this.window,
            this.window.decorView
        ).isAppearanceLightStatusBars = true
        // This is null when the intent has no such extra, and every later use is null-safe.
        val string = this.intent.getParcelableExtra<MsgCenter>("msg_detail")
        val report = string?.report
        // The report block is shown only for a non-null, non-empty report, and only then is its
        // text bound.
        binding.backLayout.visibility =
            if (report.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.backLayout.visibility == View.VISIBLE) {
            report?.let {
                binding.reportText.text = it
            }
        }
        string?.time?.let {
            binding.timeText.text = it
        }
        // This is assigned even when null, unlike time and title, which keep their layout text
        // when absent.
        binding.secondTitleText.text = string?.secondTitle
        string?.title?.let {
            binding.titleText.text = it
        }
        // The coroutine receives the message even when it is null.
        lifecycleScope.launch { MsgDetailLoadCoroutine(string) }
        binding.imageBack.setOnClickListener(ClickListenerWrapper(BranchClickHandler(this, 8)))
    }

    /** The back button (BranchClickHandler 8) leaves the detail. */
    fun reload() {
        goBack()
    }
}
