package app.ad

import app.prefs.LocalData
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.Job

/** Rewarded-ad placements; each keeps its loaded ad, its load job and time. Unit ids come from common/ad_config. */
enum class AdPlacement {
    GemsDialogAd, SignAd, MessagePageAd, GemsActPageAd;

    var job: Job? = null
    var loadTime: Long = 0
    var rewardedAd: RewardedAd? = null

    val id: String? get() = adUnitId()

    /** With no ids stored yet, their fetch is started and null returned. */
    fun adUnitId(): String? = (LocalData.startAdIds ?: null.also { AdManager.loadAdIds() })?.let {
        when (this) {
            GemsDialogAd -> it.buyDialog
            SignAd -> it.singId
            MessagePageAd -> it.chatId
            GemsActPageAd -> it.buyPage
        }
    }

    fun isLoaded(): Boolean = rewardedAd != null
}
