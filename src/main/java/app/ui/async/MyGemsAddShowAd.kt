/*
 * Shows a loading dialog, waits for the gems-page ad to load, shows the ad, and claims the reward
 * once the listener reports success. run waits at least 800 ms and at most 15 s, because the delay
 * and the load run together under one timeout. GemsAdListener calls getPoint, stores the new
 * balance in LocalData.userInfo, and raises AdManager.activityAdCount and activityAdTime. It saves
 * both to prefs before refreshing the ad tips.
 */
package app.ui.async

import androidx.core.content.edit
import app.ad.AdManager
import app.ad.AdPlacement
import app.ad.AdLoadListener
import app.net.ApiProvider
import app.prefs.LocalData
import androidx.lifecycle.lifecycleScope
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Ad-load, show, and reward-consumption cluster of MyGemsActivity. */
internal class MyGemsAddShowAd(private val activity: MyGemsActivity) {

    /** Coroutine body launched by MyGemsActivity.addShowAd(). */
    suspend fun run() {
        activity.showDialog(true)
        // When 15 s pass first, the block is cancelled and returns null, but the result is
        // ignored, so showAd below still runs.
        withTimeoutOrNull(15_000L) {
            coroutineScope {
                // Wait for the pending ad load, but at least 800 ms
                val adDeferred = async {
                    // If loadAd returns null the join is skipped, and only the 800 ms delay is
                    // waited out.
                    AdManager.loadAd(AdPlacement.GemsActPageAd)?.join()
                }
                delay(800)
                adDeferred.await()
            }
        }
        activity.dismissDialog()
        AdManager.showAd(activity, AdPlacement.GemsActPageAd, GemsAdListener(activity))
    }

    class GemsAdListener(private val activity: MyGemsActivity) : AdLoadListener {
        override fun onResult(success: Boolean) {
            if (success) {
                // Runs in the activity's lifecycleScope, so the reward request is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.showDialog(true)
                    val map = mapOf(
                        "ad_type" to "ad_in_buy_page"
                    )
                    val response = try {
                        ApiProvider.mainApi.getPoint(map)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                    val data = response?.data
                    // Only code 1 with a non-null body counts as a grant. Any other response shows
                    // the retry toast and leaves local data and counters unchanged.
                    if (response?.code == 1 && data != null) {
                        app.ktx.showToast(
                            activity.getString(
                                com.aboutai.startgirl2025.R.string.get_reward,
                                data.point
                            )
                        )
                        val userInfo = LocalData.userInfo
                        // If no user is cached, newUserInfo is null and null is written back.
                        val newUserInfo = userInfo?.copy(
                            point = data.balance
                        )
                        LocalData.setUserInfo(newUserInfo)

                        // The pre-increment updates memory first, so the saved value is the new
                        // count; for example, 2 becomes 3 and 3 is stored.
                        val currentNum = ++AdManager.activityAdCount
                        val prefs = LocalData.prefs
                        prefs.edit { putInt("gems_activity_ad_num", currentNum) }
                        val currTime = System.currentTimeMillis()
                        AdManager.activityAdTime = currTime
                        prefs.edit { putLong("guy_gems_ad_time", currTime) }
                        activity.refreshAdTips()
                    } else {
                        app.ktx.showToast(activity.getString(com.aboutai.startgirl2025.R.string.network_poor_try_again))
                    }
                    activity.dismissDialog()
                }.invokeOnCompletion {
                    activity.dismissDialog()
                }
            } else {
                app.ktx.showToast(activity.getString(com.aboutai.startgirl2025.R.string.network_poor_try_again))
            }
        }
    }
}
