/*
 * Converts UnlockCard to and from a JSON object of seven keys. fromJson walks the object once,
 * matching each key by its index in options into a nullable local, and throws on any explicit JSON
 * null. After the loop, absent keys fall back to the same defaults as the data class. Parsing of
 * the nested bot_info object is left to the adapter Moshi supplies for BotInfo, and toJson writes
 * the seven keys in declaration order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnlockCardJsonAdapter(moshi: Moshi) : JsonAdapter<UnlockCard>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "bot_id",
        "img_url",
        "intimacy_value",
        "status",
        "point",
        "bot_info"
    )

    /**
     * Shared by all five int fields: id, bot_id, intimacy_value, status and point.
     */
    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    val imgUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgUrl")
    /**
     * Delegates the nested bot_info object to whatever adapter the Moshi instance resolves for
     * BotInfo.
     */
    val roleInfoAdapter: JsonAdapter<BotInfo> = moshi.adapter(BotInfo::class.java, emptySet(), "roleInfo")

    override fun fromJson(reader: JsonReader): UnlockCard {
        var id: Int? = null
        var botId: Int? = null
        var imgUrl: String? = null
        var intimacyValue: Int? = null
        var status: Int? = null
        var point: Int? = null
        var roleInfo: BotInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> botId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                2 -> imgUrl = imgUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                3 -> intimacyValue = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                4 -> status = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> point = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
                // A bot_info set to JSON null throws, whereas a missing bot_info key yields a
                // fresh BotInfo() below.
                6 -> roleInfo = roleInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleInfo", "bot_info", reader)
                -1 -> {
                    // Unrecognised keys are skipped whole, including any nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":7,"point":20} gives UnlockCard with id 7 and point 20, botId,
        // intimacyValue and status 0, imgUrl "" and roleInfo BotInfo().
        return UnlockCard(
            id = id ?: 0,
            botId = botId ?: 0,
            imgUrl = imgUrl ?: "",
            intimacyValue = intimacyValue ?: 0,
            status = status ?: 0,
            point = point ?: 0,
            roleInfo = roleInfo ?: BotInfo()
        )
    }

    /**
     * Refuses a null card, and the exception message names nullSafe as the way to allow null.
     */
    override fun toJson(writer: JsonWriter, value: UnlockCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("bot_id")
        idAdapter.toJson(writer, value.botId)
        writer.name("img_url")
        imgUrlAdapter.toJson(writer, value.imgUrl)
        writer.name("intimacy_value")
        idAdapter.toJson(writer, value.intimacyValue)
        writer.name("status")
        idAdapter.toJson(writer, value.status)
        writer.name("point")
        idAdapter.toJson(writer, value.point)
        writer.name("bot_info")
        roleInfoAdapter.toJson(writer, value.roleInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnlockCard)"
}
