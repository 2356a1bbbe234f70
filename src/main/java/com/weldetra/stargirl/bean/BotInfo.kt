/*
 * Describes a chat bot's profile for JSON decoding: images, card and unlock counts, intimacy and
 * collection data, persona text, creator and tags. Every field has a default, so any subset of
 * keys can be decoded. chatGender defaults to 1 while the other integers default to 0. chatModel
 * is untyped, so its content is left to Moshi's generic decoding.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotInfo(
    @Json(name = "background_img") val backgroundImg: String = "",
    @Json(name = "avatar") val avatar: Cover = Cover(),
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "all_card_num") val allCardNum: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "intimacy_value") val intimacyValue: Int = 0,
    @Json(name = "collect_num") val collectNum: Int = 0,
    @Json(name = "can_get_image") val canGetImage: Boolean = false,
    @Json(name = "is_collect") val isCollect: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "personality") val personality: String = "",
    @Json(name = "point") val point: Int = 0,
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "chat_name") val chatName: String = "",
    @Json(name = "chat_gender") val chatGender: Int = 1,
    @Json(name = "chat_dec") val chatDec: String = "",
    @Json(name = "chat_model") val chatModel: Any? = null,
    @Json(name = "user_info") val creatorInfo: Name = Name(),
    @Json(name = "unlock_card_num") val unlockCardNum: Int = 0,
    @Json(name = "unlock_all_need_point") val unlockAllNeedPoint: Int = 0,
    @Json(name = "tag_list") val roleTag: List<RoleTag> = listOf(),
) {
    /**
     * Computed once at construction, and because it sits in the class body it is left out of
     * equals, hashCode, toString and copy.
     */
    val hasChatModel = chatModel != null
}
