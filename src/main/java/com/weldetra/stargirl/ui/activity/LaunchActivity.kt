/*
 * Start screen. If a token is saved it first refreshes the user. It then fetches system config in
 * parallel with the lifetime and recharge setup, and waits for all of it. Then it opens Login or
 * Main from the login state and closes itself.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.ktx.doContinuous
import app.net.ApiProvider
import app.prefs.LocalData
import app.ui.async.RegistrarAdapter
import app.user.RechargeManager
import app.user.UserManager
import com.weldetra.stargirl.data.SystemInfo
import com.weldetra.stargirl.databinding.ActivityLaunchBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Start screen: loads startup data, then opens Login or Main depending on the login state.
 */
class LaunchActivity : BaseActivity<ActivityLaunchBinding>() {

    override fun setupScreen(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, RegistrarAdapter(0))
        val ctrl = WindowInsetsControllerCompat(window, binding.root)
        // False on both bars gives light icons, suited to a dark background.
        ctrl.isAppearanceLightStatusBars = false
        ctrl.isAppearanceLightNavigationBars = false
        lifecycleScope.launch {
            // Finishes before the async below starts, so isLoggedIn there sees the refreshed user.
            if (LocalData.token.isNotEmpty()) UserManager.refreshUserSync()
            // Runs concurrently with the two init calls that follow, interleaving at their
            // suspension points.
            val fetchSystemDeffer = async {
                doContinuous {
                    if (UserManager.isLoggedIn()) {
                        val res = ApiProvider.mainApi.getSystemConfig(emptyMap())
                        // Throws if data is not a SystemInfo.
                        LocalData.setSystemInfo(res.data as SystemInfo)
                    }
                }
            }
            UserManager.initLifetimeConfig()
            RechargeManager.init()
            // Navigation waits for the config step to finish.
            fetchSystemDeffer.await()

            if (!UserManager.isLoggedIn()) {
                startActivity(Intent(this@LaunchActivity, LoginActivity::class.java).putExtras(bundleOf()))
            } else {
                startActivity(Intent(this@LaunchActivity, MainActivity::class.java).putExtras(bundleOf()))
            }
            // Removes this screen so Back from the next screen does not return here.
            finish()
        }
    }
}
