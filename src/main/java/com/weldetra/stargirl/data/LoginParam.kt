/*
 * Serves as a login request body whose fields are written under snake_case JSON keys. Most
 * defaults are computed from the device each time an instance is created: Android ID, device name,
 * SIM country, VPN state, model, OS release, time zone and install referrer, read through
 * AppContext.app. The time zone uses rawOffset divided down to whole hours, so 19800000 ms gives
 * "GMT+5" and -18000000 ms gives "GMT-5".
 */
package com.weldetra.stargirl.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.prefs.LocalData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core.AppContext
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class LoginParam(
    @Json(name = "third_token")
    val thirdToken: String = "",

    @Json(name = "third_platform")
    val thirdPlatform: String = "visitor",

    @Json(name = "email")
    val email: String = "",

    @Json(name = "password")
    val password: String = "",

    @Json(name = "third_did")
    val androidId: String = Settings.Secure.getString(
        AppContext.app.contentResolver,
        Settings.Secure.ANDROID_ID
    ),

    @Json(name = "d_name")
    val deviceName: String = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) Settings.Global.getString(
        AppContext.app.contentResolver,
        Settings.Global.DEVICE_NAME
    )
    else Settings.Secure.getString(
        AppContext.app.contentResolver,
        "bluetooth_name"
    )) ?: Build.MODEL,

    @Json(name = "sim_country")
    val simCountry: String =
        (AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso ?: "",

    @Json(name = "is_vpn")
    val isVpn: Int = (AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
        /**
         * Yields true when any network known to ConnectivityManager has VPN transport; a network
         * with no capabilities counts as non-VPN.
         */
        it.allNetworks.any { net -> it.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true }
    }.let {
        // A missing ConnectivityManager gives null here, which maps to 0, the same as having no
        // VPN.
        if (it == true) 1 else 0
    },

    @Json(name = "d_model")
    val dModel: String = Build.MODEL,

    @Json(name = "sys_version")
    val sysVersion: String = Build.VERSION.RELEASE,

    @Json(name = "lang")
    val lang: String = "en",

    @Json(name = "timezone")
    val timezone: String = "GMT" + (TimeZone.getDefault().rawOffset / 3600000).let { if (it >= 0) "+$it" else it.toString() },

    @Json(name = "referrer")
    val referrer: String = LocalData.installRefer,
)
