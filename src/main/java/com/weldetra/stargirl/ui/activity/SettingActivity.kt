/*
 * Builds a settings screen whose rows open dialogs, start other screens, open links or change
 * values stored through LocalData. Logout, in the companion object, unsubscribes the current
 * user's push topics, clears the stored user info and token, and starts the login screen as a new
 * task with the old task cleared. The log-out row is shown only while UserManager reports a
 * signed-in user. The image-switch icon is picked from LocalData.imgGif during setup.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.click.onClick
import app.prefs.LocalData
import app.ui.async.ClickDispatcher
import app.ui.async.InitSettingCoroutine
import app.ui.async.ResetConsentClickHandler
import app.ui.async.SettingClickHandler
import app.ui.async.SettingClickHandler2
import app.ui.async.SettingDialogHandler
import app.ui.async.SettingNavigator
import app.user.UserManager
import app.user.UserManager.observeUser
import app.viewmodel.SettingViewModel
import com.aboutai.startgirl2025.R
import com.google.firebase.messaging.FirebaseMessaging
import com.weldetra.stargirl.databinding.ActivitySettingBinding
import kotlinx.coroutines.launch

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    var notificationsEnabled = false
    val settingViewModel by viewModels<SettingViewModel>()
    companion object {
        // Request code for the delete-account screen, which is started with
        // startActivityForResult.
        const val requestCode = 0

        @JvmStatic
        fun logout(activity: SettingActivity) {
            // Stop push messages for the user's topics before signing out
            UserManager.getCurrentUser()?.let { user ->
                user.fcmTag?.forEach {
                    FirebaseMessaging.getInstance()
                        .unsubscribeFromTopic(it)
                }
            }
            LocalData.setUserInfo(null)
            LocalData.setToken("")
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
            // return to settings after logout.
            Intent(activity, LoginActivity::class.java).let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(it)
            }
        }
    }


    override fun setupScreen(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true

        // Re-evaluated on every user change, so the row disappears once the user is cleared.
        observeUser { user ->
            binding.txtLogOut.isVisible = user != null
            SettingClickHandler(this, 2).invoke(user)
        }
        binding.imgBack.onClick(SettingClickHandler2(this, 0))

        binding.txtAdSetting.isGone = true

        binding.rlEmail.onClick {
            SettingDialogHandler(this, SettingDialogHandler.Mode.EMAIL).invoke(null)
        }

        binding.report.onClick {
            startActivity(Intent(this, ReportActivity::class.java))
        }

        binding.txtChangePassword.onClick {
            SettingClickHandler(this, 1).invoke(null)
        }

        binding.imgSwitchImg.onClick(SettingClickHandler2(this, 1))
        binding.txtAdSetting.onClick(ResetConsentClickHandler(this))

        binding.txtLanguage.onClick(SettingClickHandler2(this, 2))

        binding.txtTerms.onClick {
            SettingDialogHandler(this, SettingDialogHandler.Mode.CUSTOM_GPT).invoke(null)
        }
        binding.txtPrivacy.onClick {
            SettingNavigator(this, SettingNavigator.Target.PRIVACY).invoke(null)
        }

        binding.txtDeleteAcc.onClick {
            Intent(this, DeleteAccountActivity::class.java).also {
                startActivityForResult(it, requestCode)
            }
        }
        binding.txtLogOut.onClick {
            logout(this)
        }
        binding.txtVersion.text = "2.1.6"
        // Picks the switch icon from the saved flag so it matches the stored state each time the
        // screen opens.
        if (LocalData.imgGif) {
            binding.imgSwitchImg.setImageResource(R.drawable.setting_open)
            notificationsEnabled = true
        } else {
            binding.imgSwitchImg.setImageResource(R.drawable.setting_close)
            notificationsEnabled = false
        }
        // A successful deletion (result 1) shows its toast and logs out.
        lifecycleScope.launch { InitSettingCoroutine(this@SettingActivity).execute() }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Confirmed on the delete-account screen: the last confirmation dialog then runs u/del.
        if (requestCode == SettingActivity.requestCode && resultCode == RESULT_OK) ClickDispatcher(this, 1).invoke()
    }
}
