/*
 * Invite screen: adjusts the window so content draws under a transparent status bar with dark
 * icons, starts an invite-code load on the activity's lifecycle scope, then gives the back,
 * invite-count, copy and invite-now views their own click handlers. The continuation and every
 * handler receive this activity.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.click.onClick
import app.ktx.launchLoading
import app.ui.async.InviteCodeContinuation
import app.viewmodel.BranchClickHandler
import app.viewmodel.ClickHandler
import app.viewmodel.UiActionLambda
import app.viewmodel.ViewActionLambda
import com.weldetra.stargirl.databinding.ActivityInviteBinding

/**
 * Invite friends screen.
 */
class InviteActivity : BaseActivity<ActivityInviteBinding>() {

    /**
     * Public and starting empty, so anything that reads these before they are assigned gets an
     * empty string.
     */
    var inviteLink = ""
    var inviteCode = ""

    override fun setupScreen(savedInstanceState: Bundle?) {
        window.apply {
            // Translucent status is cleared first because it would override the transparent colour
            // set below.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }

        // Runs on lifecycleScope, so the loading work is tied to this activity's lifecycle.
        lifecycleScope.launchLoading { InviteCodeContinuation(this@InviteActivity).run() }

        // Each handler is built from this activity and a number.
        binding.imgBack.onClick(UiActionLambda(this, 4))
        binding.txtInviteNum.onClick(BranchClickHandler(this, 7))
        binding.txtCopy.onClick(ViewActionLambda(this, 4))
        binding.txtInviteNow.onClick(ClickHandler(this, 4))
    }
}
