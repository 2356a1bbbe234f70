/*
 * Card entry read from JSON by the adapter below and passed between Android components as a
 * Parcelable.
 */
package com.weldetra.stargirl.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, and the adapter falls back to these defaults when a key is absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class RoleCard(
    @Json(name = "card_url")
    val cardUrl: String = "",  // 角色卡片的URL
    @Json(name = "id")
    val id: Int = 0,  // 角色卡片的唯一标识符
    @Json(name = "intimacy_value")
    val intimacyValue: Int? = null,  // 亲密度值，默认值为null
    @Json(name = "is_unlock")
    val isUnlock: Boolean = false,  // 角色卡片是否已解锁，默认值为false
    @Json(name = "point")
    val point: Int? = null  // 点数，默认值为null
) : Parcelable
