/*
 * Holds one bot's details and its card list, defaulting to BotDetail() and an empty list.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatBotDetail(
    @Json(name = "bot_info") val botDetail: BotDetail = BotDetail(),
    @Json(name = "card_list") val cards: List<BotCard> = listOf()
)
