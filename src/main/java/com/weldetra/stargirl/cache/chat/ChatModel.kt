/*
 * Stores a mode number per bot as a Room row and as JSON under the keys bot_id and mode. Because
 * bot_id is the primary key, there is one row per bot.
 */
package com.weldetra.stargirl.cache.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class ChatModel(
    @PrimaryKey
    @ColumnInfo(name = "bot_id")
    @Json(name = "bot_id")
    val botId: String = "",
    @ColumnInfo(name = "mode")
    @Json(name = "mode")
    val mode: Int = 0,
)
