/*
 * Holds one cached chat exchange, a question and its reply plus unlock and scoring data, as a row
 * of the CacheMessage table, and also as a JSON object that uses the same snake_case keys. The two
 * conversion methods turn a row into a display message for each side of the exchange. Both of them
 * key on type: 0 gives plain text, 1 gives a card, and any other value gives nothing.
 */
package com.weldetra.stargirl.cache.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.chat.ChatMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "CacheMessage")
data class CacheMessage(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    @Json(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "card_id")
    @Json(name = "card_id")
    val cardId: Int = 0,
    @ColumnInfo(name = "bot_id")
    @Json(name = "bot_id")
    val botId: Int = 0,
    @ColumnInfo(name = "question")
    @Json(name = "question")
    val question: String = "",
    @ColumnInfo(name = "reply")
    @Json(name = "reply")
    var reply: String = "",
    @ColumnInfo(name = "type")//文本，卡片
    @Json(name = "type")
    val type: Int = 0,
    @ColumnInfo(name = "unlock")
    @Json(name = "unlock")
    var unlock: Boolean = false,
    @ColumnInfo(name = "point")
    @Json(name = "point")
    val point: Int = 0,
    @ColumnInfo(name = "intimacy_value")
    @Json(name = "intimacy_value")
    val intimacy: Int = 0,
    @ColumnInfo(name = "surplus")
    @Json(name = "surplus")
    val surplus: Int = 0,
    @ColumnInfo(name = "scenario_id")
    @Json(name = "scenario_id")
    val scenarioId: Int = 0,
) {
    /**
     * Gives null when reply is empty or type is neither 0 nor 1. The stored unlock flag goes into
     * UnlockState.isUnlocked. For example, type 1 with reply "hi", point 5 and intimacy 3 gives a
     * CardMsg whose content is "hi" and whose gems cost is 5, in both the message and its
     * UnlockState.
     */
    fun toReplyMessage(): ChatMessage? {
        if (reply.isNotEmpty()) {
            return when (type) {
                0 -> {
                    ChatMessage.ReceivedText(id, reply)
                }
                1 -> {
                    ChatMessage.CardMsg(
                        id = id,
                        cardId = cardId,
                        content = reply,
                        unlockState = ChatMessage.UnlockState(
                            isUnlocked = unlock,
                            requiredPoints = point,
                            requiredIntimacy = intimacy
                        ),
                        gemsCost = point,
                        intimacyCost = intimacy
                    )
                }
                else -> {
                    // An unknown type is treated like an empty reply.
                    null
                }
            }
        }
        return null
    }

    /**
     * Mirrors toReplyMessage on the question side, and uses SendText instead of ReceivedText. A
     * row with both texts therefore yields two messages with the same id.
     */
    fun toQuestionMessage(): ChatMessage? {
        if (question.isNotEmpty()) {
            return when (type) {
                0 -> {
                    ChatMessage.SendText(id, question)
                }
                1 -> {
                    ChatMessage.CardMsg(
                        id = id,
                        cardId = cardId,
                        content = question,
                        unlockState = ChatMessage.UnlockState(
                            isUnlocked = unlock,
                            requiredPoints = point,
                            requiredIntimacy = intimacy
                        ),
                        gemsCost = point,
                        intimacyCost = intimacy
                    )
                }
                else -> {
                    null
                }
            }
        }
        return null
    }
}
