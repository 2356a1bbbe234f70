/*
 * Bot info plus its card list; both have defaults, so either JSON key may be absent.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleDetail(
    @Json(name = "bot_info")
    val botInfo: BotInfo = BotInfo(),// 机器人信息
    @Json(name = "card_list")
    val cardList: List<RoleCard> = listOf()//角色卡片信息
) {}
