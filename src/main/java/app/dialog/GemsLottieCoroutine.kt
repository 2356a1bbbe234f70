/*
 * Waits for the current recharge animation to download, then binds it to the dialog's Lottie view;
 * any failure is swallowed silently.
 */
package app.dialog

import app.user.RechargeManager

class GemsLottieCoroutine(private val gemsDialog: GemsDialog) {
    suspend fun run() {
        runCatching {
            RechargeManager.downloadCurrent().join()
            RechargeManager.bindAnimation(gemsDialog.binding.rechargeAnimation)
        }
    }
}
