/*
 * Holds a chat character's profile as decoded from JSON. Each property carries its wire key
 * through @Json and has a default, so a missing key still yields a usable value. A generated Moshi
 * adapter fills these properties in, and isRefreshed is a mutable flag kept outside that process.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with ChatBotInfoJsonAdapter. chatGender defaults to 1,
 * while every other Int defaults to 0.
 */
@JsonClass(generateAdapter = true)
data class ChatBotInfo(
    @Json(name = "avatar")
    val avatar: Cover = Cover(),
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "can_get_image")
    val canGetImage: Boolean = false,
    @Json(name = "first_message")
    val firstMessage: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "is_collect")
    val isCollect: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "chat_name")
    val chatName: String = "",
    @Json(name = "chat_gender")
    val chatGender: Int = 1,
    @Json(name = "chat_dec")
    val chatDec: String = "",
    @Json(name = "user_info")
    val userInfo: Name = Name(),
    @Json(name = "chat_model")
    val chatModel: Any? = null,
) {
    // Local state only; never read from or written to JSON.
    @Json(ignore = true)
    var isRefreshed: Boolean = false
}
