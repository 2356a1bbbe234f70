package app.mycard

import app.ad.AdManager
import app.ad.AdPlacement
import kotlinx.coroutines.CoroutineScope

/**
 * Preloads the message page's rewarded ad so a tap on the ad view can show it.
 */
class MessageAdJob(private val fragment: MessageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        AdManager.loadAd(AdPlacement.MessagePageAd)?.join()
    }
}
