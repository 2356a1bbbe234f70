/*
 * Data class that Moshi maps from JSON: a sign-day count, a today-signed flag, and regular and VIP
 * bonus lists, each defaulting when its key is absent.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyBonusData(
    @Json(name = "sign_days")
    val signedDay: Int = 0,
    @Json(name = "is_sign")
    val currentSigned: Boolean = false,
    @Json(name = "task_list")
    val bonusList: List<DailyBonus> = emptyList(),
    @Json(name = "vip_task_list")
    val vipBonusList: List<DailyBonus> = emptyList(),
)
