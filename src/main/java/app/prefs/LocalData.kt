/*
 * Keeps app settings in a private SharedPreferences file and loads every field once, when the
 * object is first touched. JSON-valued entries are decoded by Moshi adapters built from Gson
 * TypeToken types, and any decode failure falls back to null or a default. The set functions
 * update the in-memory field first and then write with apply(), so reads through the fields see
 * the new value at once. Plain vars with default setters, such as fontSize, change only memory
 * when assigned. initShareData fetches share info into memory on a background coroutine with
 * bounded retries.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.coroutine.launchSafely
import app.coroutine.AppScope
import app.net.ApiProvider
import app.json.MoshiProvider
import com.google.gson.reflect.TypeToken
import com.google.android.gms.common.api.ApiException
import com.weldetra.stargirl.ad.Ids
import com.weldetra.stargirl.data.Font
import com.weldetra.stargirl.data.LanguageItem
import com.weldetra.stargirl.data.LifePrice
import com.weldetra.stargirl.data.Lifetime
import com.weldetra.stargirl.data.ShareData
import com.weldetra.stargirl.data.SystemInfo
import com.weldetra.stargirl.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.core.AppContext
import java.util.Locale

object LocalData {
    /**
     * Same string as the literal key that userInfo and setUserInfo use.
     */
    const val KEY_USER_INFO = "user_info"

    /**
     * Must stay first, because Kotlin runs object initializers in declaration order and every
     * property below reads from prefs.
     */
    val prefs: SharedPreferences =
        AppContext.app.getSharedPreferences("star_girl_local", Context.MODE_PRIVATE)

    var installRefer = prefs.getString("install_refer", "") ?: ""

    /**
     * Changed only through setToken, which also persists it.
     */
    var token = prefs.getString("token", "") ?: ""
        private set
    /**
     * An empty or malformed stored string makes fromJson throw, and runCatching turns that into
     * null.
     */
    var userInfo: UserInfo? = (prefs.getString("user_info", "") ?: "").let { json ->
        runCatching {
            // Moshi accepts any java.lang.reflect.Type, so the Gson TypeToken only supplies the
            // generic type here.
            MoshiProvider.get().adapter<UserInfo>(object : TypeToken<UserInfo>() {}.type).fromJson(json)
        }.getOrNull()
    }
        private set
    var showUmp = prefs.getBoolean("show_ump", false)
    /**
     * With no stored JSON, the code and display name come from the system configuration's first
     * locale and are lowercased. For example, a locale whose language is "fr" yields code "fr".
     */
    var language: LanguageItem = (prefs.getString("ai_lang", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter(LanguageItem::class.java).fromJson(json)
        }.getOrNull()
    } ?: LanguageItem(
        (ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language
            ?: Locale.getDefault().language ?: "en").lowercase(),
        (ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.displayName
            ?: Locale.getDefault().displayName ?: "English").lowercase()
    )

    var systemInfo: SystemInfo? = (prefs.getString("system_info", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter(SystemInfo::class.java).fromJson(json)
        }.getOrNull()
    }
        private set

    var localeNsfw = prefs.getBoolean("locale_nsfw", false)
        private set
    var firebaseToken = prefs.getString("firebase_token", "") ?: ""
    var showPreviewTip = prefs.getBoolean("show_preview_tip", false)
    var autoAiTrans = prefs.getBoolean("auto_ai_trans", false)
    var hasLogMain = prefs.getBoolean("has_log_main", false)
    var lastSysMsg = prefs.getString("last_sys_msg", "") ?: ""
    var setLanguage = prefs.getString("set_language", "") ?: ""
    /**
     * Assigning this var does not write to prefs.
     */
    var startAdIds: Ids? = (prefs.getString("start_ad_ids", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter<Ids>(object : TypeToken<Ids>() {}.type).fromJson(json)
        }.getOrNull()
    }
    var noRemindRegen = prefs.getBoolean("no_remind_regen", false)
    var firstSeeChatModel = prefs.getBoolean("first_see_chat_model", true)
    var conversationModel: Map<String, Int> = (prefs.getString("conversation_model", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter<Map<String, Int>>(object : TypeToken<Map<String, Int>>() {}.type).fromJson(json)
        }.getOrNull()
    } ?: mapOf()
    /**
     * Falls back to Font(), while sendFont falls back to Font.DEFAULT.
     */
    var receiveFont: Font = (prefs.getString("receive_font", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter(Font::class.java).fromJson(json)
        }.getOrNull()
    } ?: Font()
    var sendFont: Font = (prefs.getString("send_font", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter(Font::class.java).fromJson(json)
        }.getOrNull()
    } ?: Font.DEFAULT
    /**
     * Defaults to 17f when the key was never written.
     */
    var fontSize = prefs.getFloat("font_size", 17f)
    var imgGif = prefs.getBoolean("img_gif", true)
    var agree18 = prefs.getBoolean("agree_18", false)
    var showInPermission = prefs.getBoolean("show_in_permission", false)
    var checkInDate = prefs.getString("check_in_date", "") ?: ""
        private set
    var showLifetimeDate = prefs.getString("show_lifetime_date", "") ?: ""
    var showRechargeDate = prefs.getString("show_recharge_date", "") ?: ""
    /**
     * Replaced only through setSearchHistory, which keeps prefs in step.
     */
    var searchHistory: List<String> = (prefs.getString("search_history", "") ?: "").let { json ->
        runCatching {
            MoshiProvider.get().adapter<List<String>>(object : TypeToken<List<String>>() {}.type).fromJson(json)
        }.getOrNull()
    } ?: emptyList()
        private set
    /**
     * A failure in either runCatching layer ends as an empty list.
     */
    var lifetimeConfig: List<Lifetime> = runCatching {
        (prefs.getString("lifetime_config", "") ?: "").let { json ->
            runCatching {
                MoshiProvider.get().adapter<List<Lifetime>>(object : TypeToken<List<Lifetime>>() {}.type).fromJson(json)
            }.getOrNull()
        } ?: emptyList()
    }.getOrNull() ?: emptyList()
    var lifetimePrice: LifePrice? = runCatching {
        (prefs.getString("lifetime_price", "") ?: "").let { json ->
            runCatching {
                MoshiProvider.get().adapter<LifePrice>(object : TypeToken<LifePrice>() {}.type).fromJson(json)
            }.getOrNull()
        }
    }.getOrNull()
    /**
     * With subscribers present, one emission can wait in the buffer. A second pending tryEmit
     * returns false under the default SUSPEND overflow.
     */
    val sceneSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val momentSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The stored key is "first_scen". Renaming it would make existing installs read the default
     * true again.
     */
    var firstScene = prefs.getBoolean("first_scen", true)
    var firstMoment = prefs.getBoolean("first_moment", true)
    var firstHis = prefs.getBoolean("first_his", true)

    var firstGenderFilter = prefs.getBoolean("first_gender_filter", true)

    /**
     * Read once at init, and nothing here writes it.
     */
    val firstHisMine = prefs.getBoolean("first_his_mine", true)

    /**
     * There is one key per character, for example id 42 uses "scene_id_42". It returns 0 when the
     * key is unset.
     */
    fun getSceneId(char_id: Int) = prefs.getInt("scene_id_$char_id", 0)

    /**
     * Kept so that calls made while a fetch is running get the same Job instead of starting
     * another.
     */
    var shareDataTask: Job? = null

    /**
     * Memory only. It stays null until a fetch succeeds and is not persisted.
     */
    var shareData: ShareData? = null

    fun initShareData(): Job? {
        // A finished or cancelled job is not reused, so a later call starts a fresh fetch.
        if (shareDataTask?.isActive == true) {
            return shareDataTask
        }
        shareDataTask = launchSafely(AppScope) {
            var retryCount = 5
            withContext(Dispatchers.IO) {
                // Up to 5 attempts; an ApiException stops retrying at once
                while (isActive && retryCount > 0) {
                    val result = runCatching {
                        // A successful call assigns data even if it is null. A cancellation caught
                        // by runCatching here is thrown again by the delay that follows.
                        shareData = ApiProvider.mainApi.getShareCodeInfo().data
                    }
                    val ex = result.exceptionOrNull()
                    if (ex != null) {
                        // ApiException from Play services ends the job at once, leaving shareData
                        // unchanged.
                        if (ex is ApiException) return@withContext
                        retryCount--
                        ex.printStackTrace()
                        // If all five attempts fail with other errors, each one waits 2000 ms,
                        // about 10 s in total, before the loop exits.
                        delay(2000)
                    }
                    // A success exits without any delay.
                    if (result.isSuccess) return@withContext
                }
            }
        }
        return shareDataTask
    }

    /**
     * No cached field exists. apply() updates the in-memory preferences map immediately, so
     * getSceneId sees the new value right away.
     */
    fun setSceneId(char_id: Int, sceneId: Int) {
        with(prefs.edit()) {
            putInt("scene_id_$char_id", sceneId)
            apply()
        }
    }

    /**
     * Updates the private-set field and its key together.
     */
    fun setCheckInDate(date: String) {
        checkInDate = date
        with(prefs.edit()) {
            putString("check_in_date", date)
            apply()
        }
    }

    fun setLocaleNsfw(isNsfw: Boolean) {
        localeNsfw = isNsfw
        with(prefs.edit()) {
            putBoolean("locale_nsfw", isNsfw)
            apply()
        }
    }

    /**
     * If serialization fails, an empty string is stored, and on the next launch it decodes to an
     * empty list.
     */
    fun setSearchHistory(value: List<String>) {
        searchHistory = value
        val json = runCatching {
            MoshiProvider.get().adapter<List<String>>(object : TypeToken<List<String>>() {}.type).toJson(value)
        }.getOrDefault("")
        with(prefs.edit()) {
            putString("search_history", json)
            apply()
        }
    }

    /**
     * If serialization fails, an empty string is stored, and on the next launch it decodes to
     * null.
     */
    fun setSystemInfo(systemInfo: SystemInfo?) {
        this.systemInfo = systemInfo
        val json = runCatching {
            MoshiProvider.get().adapter(SystemInfo::class.java).toJson(systemInfo)
        }.getOrDefault("")
        with(prefs.edit()) {
            putString("system_info", json)
            apply()
        }
    }

    fun setToken(value: String) {
        this.token = value
        with(prefs.edit()) {
            putString("token", value)
            apply()
        }
    }

    /**
     * If serialization fails, an empty string is stored under "user_info", and on the next launch
     * it reads back as null.
     */
    fun setUserInfo(value: UserInfo?) {
        this.userInfo = value
        val json = runCatching {
            MoshiProvider.get().adapter<UserInfo>(object : TypeToken<UserInfo>() {}.type).toJson(value)
        }.getOrDefault("")
        with(prefs.edit()) {
            putString("user_info", json)
            apply()
        }
    }
}
