/*
 * Holds one user's profile and counters as read from JSON, with each property tied to a snake_case
 * key through its Json annotation. Every property has a default, so an object that lacks some keys
 * still yields a complete UserInfo.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi pairs this class with UserInfoJsonAdapter. status defaults to 1,
 * while every other number defaults to 0.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "ad_buy_page_max_num") val adBuyPageMaxNum: Int = 0,
    @Json(name = "ad_buy_page_num") val adBuyPageNum: Int = 0,
    @Json(name = "ad_chat_page_interval") val adChatPageInterval: Int = 0,
    @Json(name = "ad_normal_max_num") val adNormalMaxNum: Int = 0,
    @Json(name = "ad_normal_num") val adNormalNum: Int = 0,
    @Json(name = "age") val age: Int = 0,
    @Json(name = "fcm_tag") val fcmTag: List<String> = listOf(),
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "head_img") val headImg: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "nsfw_status") val nsfwStatus: Int = 0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "status") val status: Int = 1,
    @Json(name = "email") val email: String = "",
    @Json(name = "gender_filter") val genderFilter: Int = 0,
)
