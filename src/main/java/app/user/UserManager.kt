/*
 * Reads and updates the current user's state, which is cached in LocalData. It covers tier checks,
 * login state, balance, profile refresh and update, the lifetime purchase config, and helpers for
 * image generation. Network calls run on AppScope, and their results are written back into
 * LocalData and its prefs. observeUser connects a lifecycle owner to changes of the prefs key
 * LocalData.KEY_USER_INFO.
 */
package app.user

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutine.AppScope
import kotlinx.coroutines.launch
import app.json.MoshiProvider
import app.net.ApiProvider
import app.prefs.LifePriceType
import app.prefs.LifetimeListType
import app.prefs.LocalData
import com.weldetra.stargirl.data.LifePrice
import com.weldetra.stargirl.data.UserInfo
import kotlinx.coroutines.Job
import app.core.AppContext
import app.data.DataManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.GenImageData
import com.weldetra.stargirl.bean.GenImageResultData
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.bean.QualityStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object UserManager {

    fun isFreeTier(): Boolean {
        // Returns false when there is no system info.
        return LocalData.systemInfo?.let { !it.adult && LocalData.localeNsfw } ?: false
    }

    fun isVip(): Boolean {
        return LocalData.systemInfo?.let { it.adult } ?: false
    }

    fun getCurrentUser(): UserInfo? {
        return LocalData.userInfo
    }

    /**
     * These jobs are kept so that repeated calls to initLifetimeConfig do not start a second fetch
     * while one is still active.
     */
    var lifetimeConfigJob = null as Job?
    var productIdJob = null as Job?

    fun initLifetimeConfig() {
        // The check `!= true` treats a null job and a finished job the same way, so either one
        // starts a new fetch.
        if (lifetimeConfigJob?.isActive != true) {
            lifetimeConfigJob = AppScope.launch {
                val result = ApiProvider.mainApi.getVipPageInfo(mapOf())
                // A missing payload is stored as an empty list, which overwrites any earlier
                // config.
                val items = result.data ?: emptyList()
                LocalData.lifetimeConfig = items

                runCatching {
                    // If serialization fails, the empty string "" is written instead. The outer
                    // runCatching also absorbs any error thrown by the prefs write.
                    runCatching {
                        val adapter1 = MoshiProvider.get().adapter<List<*>>(LifetimeListType().type)
                        return@runCatching adapter1.toJson(items)
                    }.getOrDefault("").let {
                        LocalData.prefs.edit { putString("lifetime_config", it) }
                    }
                }
            }
        }

        if (productIdJob?.isActive != true) {
            productIdJob = AppScope.launch {
                val result = ApiProvider.mainApi.getVipProductId(mapOf())
                val price = result.data

                // A null price is stored as it is, replacing any cached value.
                LocalData.lifetimePrice = price

                runCatching {
                    val adapter1 = MoshiProvider.get().adapter<LifePrice>(LifePriceType().type)
                    return@runCatching adapter1.toJson(price)
                }.getOrDefault("").let {
                    LocalData.prefs.edit { putString("lifetime_price", it) }
                }
            }
        }
    }


    fun isLoggedIn(): Boolean {
        // A login counts only when there is both a non-blank token and a cached user.
        return LocalData.token.isNotBlank() && getCurrentUser() != null
    }

    fun setBalance(point: Int) {
        // Every caller hands the gems balance the server answered. With no cached user, copy is
        // skipped and null is passed on.
        LocalData.setUserInfo(getCurrentUser()?.copy(point = point))
    }

    fun refreshUser() {
        // Fire-and-forget: the refreshed user is discarded, and callers see it only through
        // LocalData.
        AppScope.launch {
            refreshUserSync()
        }
    }

    suspend fun refreshUserSync(): UserInfo? {
        val result = ApiProvider.mainApi.getUserInfo(mapOf())
        val user = result.data
        if (user != null) {
            // The NSFW flag is set before the user is stored, so any observer woken by the
            // user-info change already reads the new flag.
            LocalData.setLocaleNsfw(user.nsfwStatus == 1)
            LocalData.setUserInfo(user)
        }
        // When the server returns no user, the cache is left unchanged and null is returned.
        return user
    }

    fun LifecycleOwner.observeUser(callback: (UserInfo) -> Unit) {
        fun onCall(userInfo: UserInfo?) {
            if (userInfo != null) {
                callback(userInfo)
            }
        }
        // The callback runs once right away with the cached user, then again on each later change;
        // a null user never reaches it.
        onCall(LocalData.userInfo)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == LocalData.KEY_USER_INFO) {
                onCall(LocalData.userInfo)
            }
        }
        LocalData.prefs.registerOnSharedPreferenceChangeListener(listener)
        // The listener is unregistered in onDestroy, which ties its lifetime to the owner's
        // lifecycle.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                LocalData.prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        })
    }

    /**
     * Each default reads the current value, so callers pass only the fields that change. With no
     * cached user, age defaults to 18 and gender to 0.
     */
    suspend fun updateUserInfo(
        nickName: String = getCurrentUser()?.name.orEmpty(),
        avatarUrl: String = getCurrentUser()?.headImg.orEmpty(),
        age: Int = getCurrentUser()?.age ?: 18,
        nsfw: Int = if (LocalData.localeNsfw) 1 else 0,
        fcmToken: String = LocalData.firebaseToken,
        gender: Int = getCurrentUser()?.gender ?: 0
    ) {
        // The update response is ignored, and a refresh is launched afterwards in every case.
        ApiProvider.mainApi.updateUser(
            mapOf(
                "nick_name" to nickName,
                "avatar_url" to avatarUrl,
                "age" to age,
                "nsfw" to nsfw,
                "fcm_token" to fcmToken,
                "gender" to gender
            )
        )
        // This call does not wait, so updateUserInfo returns before the cache reflects the update.
        refreshUser()
    }

    /**
     * True once the AI task notice was closed.
     */
    val ready: Boolean
        get() = DataManager.noticeShowed

    /**
     * The image generator's options (models, styles, keyword groups, cost per image).
     */
    fun getImgParam(): Flow<GenImageData> = flow {
        // When data is null, the flow completes without emitting anything.
        ApiProvider.mainApi.getImageTaskParam().data?.let { emit(it) }
    }

    /**
     * The quality choices: the default's index and the list shown as chips.
     */
    fun getQuality(): Pair<Int, List<QualityStyle>> {
        val list = listOf(
            QualityStyle(AppContext.app.getString(R.string.quality_standard), true),
            QualityStyle(AppContext.app.getString(R.string.quality_high), false)
        )
        // Here the index is 0, because the standard quality is the only entry marked as default.
        return list.indexOfFirst { it.isDefault } to list
    }

    /**
     * The result image URLs of a finished task, or null when the server sends none.
     */
    suspend fun getGenerateData(task: GenTaskData): GenImageResultData? {
        val data = ApiProvider.mainApi.getTaskDetail(mapOf("task_id" to task.id)).data ?: return null
        // A missing or non-list "aws_result" gives null. Non-string entries are dropped, so an
        // empty list still produces a result.
        val urls = (data["aws_result"] as? List<*>)?.filterIsInstance<String>() ?: return null
        return GenImageResultData(urls)
    }

    /**
     * The extension observeUser and this function would have the same JVM signature
     * (LifecycleOwner, Function1), so this one needs a different JVM name.
     */
    @JvmName("observeUserOf")
    fun observeUser(owner: LifecycleOwner, callback: (UserInfo) -> Unit) = owner.observeUser(callback)
}
