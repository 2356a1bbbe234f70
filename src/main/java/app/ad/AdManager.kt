/*
 * Decides whether each AdPlacement may load a rewarded ad, loads it in AppScope and later shows
 * it, keeping daily counters for the two gem placements in shared preferences. loadAd checks the
 * daily limit and whether an ad is already cached or loading, then stores the loaded ad and its
 * load time on the placement. showAd takes that cached ad off the placement, shows it, and reports
 * through the listener whether a reward was earned, then starts a reload. timerFlow and
 * countdownText are written by AdTimerFlow, and loadAdIds fetches the ad unit ids.
 */
package app.ad

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.core.AppContext
import app.coroutine.AppScope
import app.json.MoshiProvider
import app.net.ApiProvider
import app.prefs.LocalData
import com.weldetra.stargirl.ad.Ids
import app.user.UserManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

    object AdManager{
    var job: Job? = null
    /**
     * Counters and timestamps are read from prefs once, when the object is first used; later
     * resets write both memory and prefs.
     */
    var activityAdCount = LocalData.prefs.getInt("gems_activity_ad_num", 0)
    var dialogAdCount = LocalData.prefs.getInt("gems_dialog_num", 0)
    var activityAdTime = LocalData.prefs.getLong("guy_gems_ad_time", 0)
    var dialogShowTime = LocalData.prefs.getLong("gems_dialog_show_time", 0)

    fun canShowGemsDialogAd(): Boolean {
        val maxNum = UserManager.getCurrentUser()?.adNormalMaxNum ?: 0

        val now = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an Int.
        val dayMs = 24 * 60 * 60 * 1000

        // Once more than a day has passed since dialogShowTime, the count is reset to 0 before the
        // limit check.
        if (now - dialogShowTime > dayMs) {
            dialogAdCount = 0
            LocalData.prefs.edit {
                putInt("gems_dialog_num", 0)
            }
        }

        // With no current user, maxNum is 0, so this returns false and the dialog ad is never
        // allowed.
        return dialogAdCount < maxNum
    }

    fun canShowGemsActAd(): Boolean {
        val maxNum = UserManager.getCurrentUser()?.adBuyPageMaxNum ?: 0

        val now = System.currentTimeMillis()
        val dayMs = 24 * 60 * 60 * 1000

        if (now - activityAdTime > dayMs) {
            activityAdCount = 0
            LocalData.prefs.edit {
                putInt("gems_activity_ad_num", 0)
            }
        }

        return activityAdCount < maxNum
    }
    /**
     * replay = 1 with DROP_OLDEST keeps only the newest timer state: new collectors get it at
     * once, and emit never suspends.
     */
    val timerFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val countdownText = MutableStateFlow<String>("00:00")

    /**
     * Returns null when the placement is over its daily limit, already holds an ad or has no unit
     * id. Returns the running job when a load is already in progress.
     */
    fun loadAd(type: AdPlacement): Job? {
        if(type == AdPlacement.GemsActPageAd && !canShowGemsActAd()) { return null }
        if(type == AdPlacement.GemsDialogAd && !canShowGemsDialogAd()) { return null }
        if(type.isLoaded()) { return null }
        // Reusing the active job lets callers wait on the same load instead of starting a second
        // request.
        if(type.job?.isActive == true) { return type.job }
        val adUnitId = type.adUnitId()
        if(adUnitId.isNullOrEmpty()) { return null }
        return AppScope.launch {
            var rewardedAd = loadRewardedAd(type.adUnitId()!!)
            // Only SignAd gets a second attempt after a failed load; a successful retry is stored
            // here, and the block below is skipped because rewardedAd stays null.
            if(rewardedAd == null && type == AdPlacement.SignAd) {
                val topRewardedAd = loadRewardedAd(type.adUnitId()!!)
                if(topRewardedAd != null) {
                    type.loadTime = System.currentTimeMillis()
                    type.rewardedAd = topRewardedAd
                }
            }
            if(rewardedAd != null) {
                type.rewardedAd = rewardedAd
                type.loadTime = System.currentTimeMillis()
            }
        }.also {
            type.job = it
        }
    }

    /**
     * Suspends until the SDK callback fires and resumes with the ad, or with null on a load error,
     * so a failed load never throws to the caller.
     */
    suspend fun loadRewardedAd(
        adUnitId: String
    ): RewardedAd? = suspendCancellableCoroutine { continuation ->
        RewardedAd.load(
            AppContext.app,
            adUnitId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adError.toString()
                    continuation.resume(null)
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    continuation.resume(ad)
                }
            }
        )
    }

    fun showAd(
        activity: FragmentActivity,
        type: AdPlacement,
        callback: AdLoadListener
    ) {
        var isUserEarnedReward = false
        // Without a cached ad, or when the activity is not RESUMED, the listener gets false at
        // once and nothing is shown.
        if(!type.isLoaded() || activity.lifecycle.currentState != Lifecycle.State.RESUMED) {
            callback.onResult(isUserEarnedReward)
            return
        }
        // Clearing rewardedAd before showing means the same ad is never shown twice and isLoaded()
        // turns false for the reload below.
        val ad = if(type.isLoaded()) {
            type.rewardedAd.also { it ->
                type.rewardedAd = null
            }
        } else { null }

        if (ad == null) {
            callback.onResult(isUserEarnedReward)
            return
        }

        // The listener is called only on dismissal. It gets the flag that the reward listener may
        // have set while the ad was on screen.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() { }

            override fun onAdDismissedFullScreenContent() {
                callback.onResult(isUserEarnedReward)
            }
            override fun onAdImpression() { }
        }

        ad.show(activity, OnUserEarnedRewardListener {
            isUserEarnedReward = true
        })

        // The next ad starts loading right after this one is shown; SignAd is not reloaded here.
        if(type != AdPlacement.SignAd) { loadAd(type) }

    }

    suspend fun runTimer() = AdTimerFlow().run()

    private var adIdsJob: Job? = null

    /** Fetches the ad unit ids (common/ad_config) into LocalData.startAdIds and prefs "start_ad_ids". */
    fun loadAdIds(): Job {
        // A fetch already running is returned instead of starting a second one.
        adIdsJob?.takeIf { it.isActive }?.let { return it }
        return AppScope.launch {
            // A thrown error or null data ends the job and leaves the stored ids unchanged.
            val ids = runCatching { ApiProvider.mainApi.getAdConfig().data }.getOrNull() ?: return@launch
            LocalData.startAdIds = ids
            // The ids are also saved as JSON through the Moshi adapter for Ids, under the same key
            // that the KDoc names.
            LocalData.prefs.edit { putString("start_ad_ids", MoshiProvider.get().adapter(Ids::class.java).toJson(ids)) }
        }.also { adIdsJob = it }
    }
}
