/*
 * Builds one streaming chat request and opens it as an SSE connection, whose events
 * ChatEventListener turns into ChatResult callbacks. connect reports Loading first, then picks the
 * regenerate or new-chat endpoint and builds the query parameters and device headers. It then
 * stores the created event source so the listener can cancel it. Each call builds a fresh OkHttp
 * client and overwrites eventSource.
 */
package app.user

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.core.AppContext
import app.net.ApiClientFactory
import app.prefs.LocalData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSources
import java.net.URLEncoder
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 负责构建 SSE 请求并管理生命周期
 */
class ChatStreamClient {

    /**
     * Set at the end of connect; it stays null if the factory's source is not a RealEventSource,
     * and then the listener's cancel calls do nothing.
     */
    var eventSource: RealEventSource? = null

    fun connect(
        type :Int,
        botId: Int,
        query: String,
        cardId: Int,
        regenerate: Boolean,
        callback: (ChatResult) -> Unit
    ) {
        callback(ChatResult.Loading)

        // Three-minute timeouts keep long streams open, and with retry turned off a chat request
        // is not silently sent again after a connection failure.
        val client = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .retryOnConnectionFailure(false)
            .build()
            .newBuilder()
            .build()
        val url = if (regenerate) "bot/chat_stream_refresh"
        else "bot/chat_new"

        // Regenerate sends botId as chat_id with no query, while a new chat sends q and bot_id.
        // Example: a new chat with botId 7 and cardId 3 gives
        // lang=…&scenario_id=3&q=…&bot_id=7&is_stream=1. Both paths end with is_stream=1. Only
        // lang and q are URL-encoded, since the other values are digits.
        val params = buildList {
            add("lang" to URLEncoder.encode(LocalData.language.name, "UTF-8"))
            add("scenario_id" to cardId.toString())
            if (regenerate) add("chat_id" to botId.toString())
            else {
                add("q" to URLEncoder.encode(query,"UTF-8"))
                add("bot_id" to botId.toString())
                add("is_stream" to "1")
            }
            if (UserManager.isFreeTier()) {
                // type is sent only for free-tier users; otherwise it is ignored.
                add("chat_model" to type.toString())
            }
            if (regenerate) {
                add("is_stream" to "1")
            }
        }.joinToString("&") { "${it.first}=${it.second}" }

        // The query string is joined by hand, so its values must already be encoded. The timezone
        // header uses rawOffset, which leaves out daylight saving, and whole-hour division
        // truncates: 28,800,000 ms gives "GMT+8", -18,000,000 gives "GMT-5", and a 5.5-hour zone
        // gives "GMT+5". A missing SIM or telephony service sends an empty sim_country.
        val req = Request.Builder()
            .url("${ApiClientFactory.baseUrl}$url?$params")
            .header("access-token", LocalData.token)
            .header(
                "d-id",
                Settings.Secure.getString(
                    AppContext.app.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
            .header(
                "version",
                "2.1.6",
            )
            .header("app-name", "star-android")
            .header("lang", LocalData.language.code)
            .header(
                "sim_country",
                (AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
                    ?: ""
            )
            .header("is_vpn", if (NetworkUtils.hasVpnConnection()) "1" else "0")
            .header("d-model", Build.MODEL)
            .header("sys-version", Build.VERSION.RELEASE)
            .header("timezone",
                    TimeZone.getDefault().rawOffset
                        .let { offset -> offset / 3_600_000L }
                        .let { hours -> if (hours >= 0) "+$hours" else hours.toString() }
                        .let { "GMT$it" }
                )
            .build()

        // The listener gets this client so it can cancel the stream when the server returns an
        // error header.
        eventSource = EventSources.createFactory(client)
            .newEventSource(req, ChatEventListener(this) { callback(it) }) as? RealEventSource

    }

}
