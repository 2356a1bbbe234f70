/*
 * Describes a chatbot as Moshi decodes it from JSON. Each @Json annotation ties a property to its
 * snake_case key, and because every parameter has a default, keys missing from the payload leave
 * those defaults in place rather than failing the parse.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.bean.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isCollect is the only var, so the collected state can be changed in place on an existing
 * instance, while every other field stays fixed after decoding.
 */
@JsonClass(generateAdapter = true)
data class Chatbot(

    @Json(name = "avatar")
    val avatar: ImageUrl = ImageUrl(),
    @Json(name = "avatar_detail")
    val avatarDetail: String = "",
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "collect_num")
    val collectNum: Int = 0,
    @Json(name = "cover_image")
    val coverImage: ImageUrl = ImageUrl(),
    @Json(name = "first_message")
    val firstMessage: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "is_collect")
    var isCollect: Boolean = false,
    @Json(name = "is_vip")
    val isVip: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "role_id")
    val roleId: Int = 0,
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "show_id")
    val showId: String = "",
    @Json(name = "tag_list")
    val chatBotTag: List<ChatbotTag> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_info")
    val creatorInfo: Name = Name()
) {

    /**
     * Returns the same list object as chatBotTag, with no copy.
     */
    val chatBotTags get() = chatBotTag
}
