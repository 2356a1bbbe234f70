/*
 * Holds one chat-list entry as parsed from JSON, plus a conversion into a RoleCache record for
 * local storage. Moshi fills the fields from snake_case keys through a generated adapter, and
 * every field has a default so that a missing key yields zero, an empty string, false or an empty
 * collection. The conversion copies only a subset of the fields and reads the current user from
 * UserManager to build the cache key.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.bean.Name
import app.user.UserManager
import com.google.gson.Gson
import com.weldetra.stargirl.bean.Cover
import com.weldetra.stargirl.bean.RoleTag
import com.weldetra.stargirl.cache.role.RoleCache
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the constructor defaults for absent keys, so only chatModel, being
 * nullable, can come out null. That happens when the JSON carries an explicit null for it; an
 * absent key gives an empty map instead.
 */
@JsonClass(generateAdapter = true)
data class ChattingMsg(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "avatar") val avatar: ImageUrl = ImageUrl(),
    @Json(name = "name") val name: String = "",
    @Json(name = "last_reply") val latestMsg: String = "",
    @Json(name = "unread_num") val unreadNum: Int = 0,
    @Json(name = "u_time") val uTime: String = "",
    @Json(name = "last_reply_time_int") val lastTime: Long = 0L,
    @Json(name = "ai_type") val aiType: Int = 0,
    @Json(name = "app_id") val appId: Int = 0,
    @Json(name = "app_name") val appName: String = "",
    @Json(name = "avatar_detail") val avatarDetail: String = "",
    @Json(name = "background_img") val backgroundImg: String = "",
    @Json(name = "bot_id") val botId: Int = 0,
    @Json(name = "brainwash_template_id") val brainwashTemplateId: Int = 0,
    @Json(name = "c_time") val cTime: String = "",
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "category") val category: Int = 0,
    @Json(name = "chat_dec") val chatDec: String = "",
    @Json(name = "chat_example") val chatExample: String = "",
    @Json(name = "chat_gender") val chatGender: Int = 0,
    @Json(name = "chat_model") val chatModel: Map<String,String>? = mapOf(),
    @Json(name = "chat_name") val chatName: String = "",
    @Json(name = "chat_num") val chatNum: Int = 0,
    @Json(name = "click_num") val clickNum: Int = 0,
    @Json(name = "collect_num") val collectNum: Int = 0,
    @Json(name = "cover_image") val coverImage: Cover = Cover(),
    @Json(name = "description") val description: String = "",
    @Json(name = "draft_id") val draftId: Int = 0,
    @Json(name = "first_message") val firstMessage: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "intimacy_value") val intimacyValue: Int = 0,
    @Json(name = "is_collect") val isCollect: Boolean = false,
    @Json(name = "is_translate") val isTranslate: Int = 0,
    @Json(name = "is_vip") val isVip: Int = 0,
    @Json(name = "last_chat_id") val lastChatId: Int = 0,
    @Json(name = "last_reply_time") val lastReplyTime: String = "",
    @Json(name = "min_chat_num") val minChatNum: Int = 0,
    @Json(name = "personality") val personality: String = "",
    @Json(name = "point") val point: Int = 0,
    @Json(name = "pro_point") val proPoint: Int = 0,
    @Json(name = "really_collect_num") val reallyCollectNum: Int = 0,
    @Json(name = "role") val role: String = "",
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "score") val score: Int = 0,
    @Json(name = "search_tag") val searchTag: String = "",
    @Json(name = "show_id") val showId: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "star") val star: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "tag_id_string") val tagIdString: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_info") val userInfo : Name =Name(),
    @Json(name = "tag_list")val tagList: List<RoleTag> = emptyList(),
) {
    // Builds a RoleCache from this entry. Boolean isCollect becomes 1 or 0, and canGetImage is
    // always false. hasChatMode is true whenever chatModel is non-null, even if the map is empty.
    // The tag list is stored as a JSON array string serialized with Gson, so an empty list becomes
    // "[]".
    fun toRoleCache(): RoleCache {
        // The cacheId joins the current user's id and this entry's id, so current user 7 and entry
        // 42 give "7:Link:42". With no current user, the safe call makes the template print
        // "null", giving "null:Link:42".
        return RoleCache(
            cacheId = "${UserManager.getCurrentUser()?.id}:Link:$id",
            avatar = avatar.url,
            id = id,
            intimacyValue = intimacyValue,
            canGetImage = false,
            scenario = scenario,
            name = name,
            cardNum = cardNum,
            personality = personality,
            point = point,
            gender = gender,
            isCollect = if (isCollect) 1 else 0,
            background = backgroundImg,
            hasChatMode = chatModel != null,
            chatName = chatName,
            chatGender = chatGender,
            chatDec = chatDec,
            userName = userInfo.name,
            userId = userInfo.id,
            roleTag = Gson().toJson(tagList)
        )
    }
}
