/*
 * Binds the recharge animation once its download finishes; any thrown failure is swallowed.
 */
package com.weldetra.stargirl.ui.activity

import app.user.RechargeManager

suspend fun MyGemsActivity.LottieRechargeCoroutine() {
    runCatching {
        RechargeManager.downloadCurrent().join()
        RechargeManager.bindAnimation(binding.lottieRecharge)
    }
}
