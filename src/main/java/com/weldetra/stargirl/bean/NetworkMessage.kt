/*
 * Holds one chat message exchanged with the network, maps its properties to JSON keys, and copies
 * itself into a CacheMessage tagged with a source given by the caller.
 */
package com.weldetra.stargirl.bean

import com.weldetra.stargirl.cache.chat.CacheMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.user.UserManager

/**
 * An absent surplus takes UserManager.getCurrentUser()'s point at construction time, or 0 without a
 * current user.
 */
@JsonClass(generateAdapter = true)
data class NetworkMessage(
    @Json(name = "card_id")
    val cardId: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "question")
    var question: String = "",
    @Json(name = "reply")
    val reply: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "unlock")
    val unlock: Boolean = false,
    @Json(name = "surplus")
    val surplus: Int = UserManager.getCurrentUser()?.point ?: 0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "intimacy_value")
    val intimacy: Int = 0,
    @Json(name = "scenario_id")
    val scenarioId: Int = 0
) {
    /**
     * Arguments go positionally as id, cardId, source, then the texts and flags, with surplus
     * after intimacy rather than in declaration order, so any change to CacheMessage's parameter
     * list must be mirrored here.
     */
    fun toCacheMessage(source: Int): CacheMessage = CacheMessage(
        id,
        cardId,
        source,
        question,
        reply,
        type,
        unlock,
        point,
        intimacy,
        surplus,
        scenarioId,
    )

}
