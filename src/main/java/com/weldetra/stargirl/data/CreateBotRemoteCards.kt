/*
 * Wraps the card_list array of remote cards, defaulting to an empty list when absent.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBotRemoteCards(
    @Json(name = "card_list") val cardList: List<RemoteCard> = emptyList()
)
