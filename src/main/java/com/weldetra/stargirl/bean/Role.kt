/*
 * Role is a data model for a role's JSON object, carrying twelve properties whose JSON names are
 * set by @Json and each of which has a default value.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every parameter has a default, Role() builds with no arguments, and each call evaluates
 * its own Cover() and Name() instances.
 */
@JsonClass(generateAdapter = true)
data class Role(
    @Json(name = "name")
    val name: String = "",

    @Json(name = "card_num")
    val cardNum: Int = 0,

    @Json(name = "collect_num")
    val collectNum: Int = 0,
    
    @Json(name = "is_collect")
    val isCollect: Boolean = false,

    @Json(name = "cover_image")
    val coverImage: Cover = Cover(),

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "avatar")
    val avatar: Cover = Cover(),

    @Json(name = "gender")
    val gender: Int = 0,

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "personality")
    val personality: String = "",

    @Json(name = "user_info")
    val userInfo: Name = Name(),

    @Json(name = "tag_list")
    val roleTags: List<RoleTag> = emptyList()
)
