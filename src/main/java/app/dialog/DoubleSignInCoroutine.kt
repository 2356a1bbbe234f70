/*
 * Runs the doubled daily sign-in. It shows loading, waits up to 15 seconds for the sign-in ad to
 * load, then shows the ad, and its callback claims points only when the ad reports success. A
 * timeout does not stop the show call, so the ad is shown whether or not loading finished.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.AdPlacement
import app.ad.AdLoadListener
import app.ktx.hideLoading
import app.ktx.showLoading
import app.ktx.showToast
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DoubleSignInCoroutine(private val dialog: DailyCheckDialog) {
    suspend fun run() {
        showLoading()
        // On timeout, the scope cancels both the load wait and the 800 ms delay, and execution
        // falls through to showing the ad.
        withTimeoutOrNull(15_000L) {
            DoubleSignInAdCoroutine().run()
        }
        val activity = dialog.requireActivity()
        AdManager.showAd(activity, AdPlacement.SignAd, SignAdCallback(dialog))

    }

    /**
     * 广告加载管理
     */
    class DoubleSignInAdCoroutine {
        suspend fun run() = coroutineScope { AdWaitCoroutine(this).run() }

        class AdWaitCoroutine(private val scope: CoroutineScope) {
            suspend fun run() {
                val deferred = scope.async { AdDeferredCoroutine().run() }
                // The delay runs alongside the load, so the wait lasts at least 800 ms: a 300 ms
                // load still waits 800 ms, while a 2 s load waits 2 s.
                delay(800L)
                deferred.await()

            }

            class AdDeferredCoroutine {
                suspend fun run() {
                    // When loadAd gives null, nothing is awaited and the call returns at once.
                    AdManager.loadAd(AdPlacement.SignAd)?.join()
                }
            }
        }
    }

    class SignAdCallback(private val dialog: DailyCheckDialog) : AdLoadListener {
        override fun onResult(success: Boolean) {
            if (success) {
                dialog.lifecycleScope.launch {
                    PointFetchCoroutine(dialog).run()
                }
            } else {
                dialog.getString(R.string.network_poor_try_again).showToast()
            }
            // This runs right after launch returns, so loading hides before the point request
            // finishes.
            hideLoading()

        }

    }


}
