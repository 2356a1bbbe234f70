/*
 * Holds one created bot as the server returns it, decoded by Moshi. Every property has a default,
 * so a key missing from the JSON yields an empty string, zero, an empty scenario list or a default
 * ImageUrl instead of failing the decode. The two getters at the end give other names to existing
 * fields.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.database.create.CreateScen
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCreateBot(
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "avatar_detail")
    val avatarDetail: String = "",
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "collect_num")
    val collectNum: Int = 0,
    @Json(name = "bot_id")
    val botId: Int = 0,
    @Json(name = "bot_name")
    val botName: String = "",
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "category")
    val category: Int = 0,
    @Json(name = "chat_example")
    val chatExample: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "first_message")
    val firstMessage: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "privacy")
    val privacy: Int = 0,
    @Json(name = "scenario_list")
    val scenarioList: List<CreateScen> = emptyList(),
    @Json(name = "reject_msg")
    val rejectMsg: String = "",
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "search_tag")
    val searchTag: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "u_time")
    val uTime: String = "",
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "cover_image")
    val coverImage: ImageUrl = ImageUrl(),
) {
    // Another name for coverImage that reads it again on each access.
    val img: ImageUrl get() = coverImage

    /** The bot's nsfw flag (create param `nsfw`) comes back as its `type`. */
    val nsfw: Int get() = type
}
