/*
 * Runs a rewarded-ad flow for the message page. It waits a bounded time for an ad to load, shows
 * it, and on a successful result claims points from the server and stores the new balance locally.
 * Loading indicators wrap both the ad wait and the network request.
 */
package app.mycard

import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.AdPlacement
import app.ad.AdLoadListener
import app.ktx.hideLoading
import app.ktx.showLoading
import app.ktx.showToast
import app.net.ApiProvider
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MessageRewardCoroutine(private val fragment: MessageFragment) {
    suspend fun run() {
        showLoading()
        // Wait for the ad to load, at most 15 seconds
        withTimeoutOrNull(15_000L) {
            coroutineScope {
                val loadJob = async {
                    // If loadAd returns null, the block finishes at once.
                    AdManager.loadAd(AdPlacement.MessagePageAd)?.join()
                }
                // The delay runs alongside the load, so the wait is whichever is longer: 800 ms or
                // the load time.
                delay(800)
                loadJob.await()
            }
        }
        hideLoading()
        AdManager.showAd(fragment.requireActivity(), AdPlacement.MessagePageAd, object : AdLoadListener {
            override fun onResult(loadSuc: Boolean) {
                if (loadSuc) {
                    // Ties the reward request to the fragment's lifecycle.
                    fragment.lifecycleScope.launch {
                        showLoading()
                        val netResponse = ApiProvider.mainApi.getPoint(mapOf("ad_type" to "ad_in_chat_page"))
                        if (netResponse.code == 1 && netResponse.data != null) {
                            fragment.getString(R.string.get_reward, netResponse.data!!.point).showToast()
                            // Only the gem balance changes; a null userInfo stays null.
                            LocalData.setUserInfo(LocalData.userInfo?.copy(
                                point = netResponse.data!!.balance,
                            ))
                        } else {
                            fragment.getString(R.string.network_poor_try_again).showToast()
                        }
                        hideLoading()
                    }.invokeOnCompletion {
                        hideLoading()
                    }
                } else {
                    fragment.getString(R.string.network_poor_try_again).showToast()
                }
            }
        })
    }
}
