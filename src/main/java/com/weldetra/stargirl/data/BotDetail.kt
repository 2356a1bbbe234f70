/*
 * Holds a bot's profile details decoded from JSON by a generated Moshi adapter. Every constructor
 * property has a default, so keys missing from the payload fall back to it. Besides the JSON
 * fields, it carries a mutable isRefreshed flag that serialization skips.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.bean.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * chatGender defaults to 1, while the other ints default to 0. isCollect is an Int, not a Boolean.
 * chatModel is typed Any?, so Moshi decodes it into its generic forms: maps, lists, strings,
 * doubles or booleans.
 */
@JsonClass(generateAdapter = true)
data class BotDetail (
    @Json(name = "background_img") val backgroundImg: String = "",
    @Json(name = "avatar") val avatar: ImageUrl = ImageUrl(),
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "all_card_num") val allCardNum: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "intimacy_value") val intimacyNum: Int = 0,
    @Json(name = "collect_num") val heatNum: Int = 0,
    @Json(name = "is_collect") val isCollect: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "personality") val personality: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "user_info") val creatorInfo: Name = Name(),
    @Json(name = "unlock_card_num") val unlockCardNum: Int = 0,
    @Json(name = "unlock_all_need_point") val unlockAllGems: Int = 0,
    @Json(name = "tag_list") val chatbotTag: List<ChatbotTag> = emptyList(),
    @Json(name = "scenario") val intro: String = "",
    @Json(name = "chat_name") val chatName: String = "",
    @Json(name = "chat_gender") val chatGender: Int = 1,
    @Json(name = "point") val resetPrice: Int = 0,
    @Json(name = "chat_dec") val chatDec: String = "",
    @Json(name = "can_get_image") val canGetImage: Boolean = false,
    @Json(name = "chat_model") val chatModel: Any? = null,
) {
    // Local state only, not part of the JSON
    @Json(ignore = true)
    var isRefreshed: Boolean = false
}
