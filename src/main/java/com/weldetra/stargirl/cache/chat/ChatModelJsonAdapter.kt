/*
 * Converts ChatModel to and from JSON with Moshi, using the same pattern as the CacheMessage
 * adapter. Present keys clear bits in a mask. If both keys arrived, the primary constructor runs.
 * Otherwise the reflected defaults constructor fills in the missing property. toJson writes both
 * keys.
 */
package com.weldetra.stargirl.cache.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ChatModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bot_id", "mode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "botId",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "mode",
    )

    @Volatile
    private var constructorRef: Constructor<ChatModel>? = null

    override fun fromJson(reader: JsonReader): ChatModel {
        var botId: String? = null
        var mode: Int? = 0
        // All bits start set. bot_id clears bit 0 and mode clears bit 1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for bot_id throws. Only an absent key falls back to the
                    // empty-string default.
                    botId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("botId", "bot_id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    mode = intAdapter.fromJson(reader) ?: throw unexpectedNull("mode", "mode", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is all ones except bits 0 and 1, so it means both keys were present.
        if (mask == -4) {
            return ChatModel(
                botId as String,
                mode as Int,
            )
        }
        // The parameters are String and int for the properties, an int mask, and the marker. The
        // constructor is cached after its first lookup.
        val localConstructor: Constructor<ChatModel> = this.constructorRef ?: ChatModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            botId,
            mode,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bot_id")
        stringAdapter.toJson(writer, value_.botId)
        writer.name("mode")
        intAdapter.toJson(writer, value_.mode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatModel)"
}
