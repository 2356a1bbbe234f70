/*
 * Converts CacheMessage to and from JSON with Moshi. fromJson accepts keys in any order and skips
 * unknown ones. While it reads, it records in a bit mask which properties were present. When all
 * eleven are present it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, found by reflection once and then cached, so that the missing properties get their
 * declared defaults. toJson always writes all eleven keys in a fixed order.
 */
package com.weldetra.stargirl.cache.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CacheMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CacheMessage>() {
    /**
     * The position of each name here is the index that selectName returns. That index picks the
     * when branch in fromJson and the mask bit it clears, so reordering this list means changing
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "card_id", "bot_id", "question", "reply", "type", "unlock", "point",
        "intimacy_value", "surplus", "scenario_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "question",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "unlock",
    )

    /**
     * The constructor is looked up lazily and shared across threads. If two threads race, each one
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CacheMessage>? = null

    override fun fromJson(reader: JsonReader): CacheMessage {
        // The starting values are only placeholders. Whenever a key is absent, its mask bit stays
        // set, and the defaults constructor then ignores the value passed for that position.
        var messageId: Int? = 0
        var cardId: Int? = 0
        var botId: Int? = 0
        var question: String? = null
        var reply: String? = null
        var type: Int? = 0
        var unlock: Boolean? = false
        var point: Int? = 0
        var intimacy: Int? = 0
        var surplus: Int? = 0
        var scenarioId: Int? = 0
        // Bit i stands for option i. Reading a field clears its bit. For example, a JSON object
        // with only id and reply leaves 0xFFFFFFFF minus bits 0 and 4, which is 0xFFFFFFEE.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default.
                    // Only a missing key gets the default.
                    messageId = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    cardId = intAdapter.fromJson(reader) ?: throw unexpectedNull("cardId", "card_id", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    botId = intAdapter.fromJson(reader) ?: throw unexpectedNull("botId", "bot_id", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    question = stringAdapter.fromJson(reader) ?: throw unexpectedNull("question", "question", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    reply = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reply", "reply", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    unlock = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("unlock", "unlock", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    point = intAdapter.fromJson(reader) ?: throw unexpectedNull("point", "point", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    intimacy = intAdapter.fromJson(reader) ?: throw unexpectedNull("intimacy", "intimacy_value", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    surplus = intAdapter.fromJson(reader) ?: throw unexpectedNull("surplus", "surplus", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    scenarioId = intAdapter.fromJson(reader) ?: throw unexpectedNull("scenarioId", "scenario_id", reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                -1 -> {
                    // selectName returns -1 for a key not in options, so both its name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value has bits 0 through 10 all cleared, which happens only when every one of the
        // eleven keys was read. Every cast below then has a value of its own.
        if (mask == 0xFFFFF800.toInt()) {
            return CacheMessage(
                messageId as Int,
                cardId as Int,
                botId as Int,
                question as String,
                reply as String,
                type as Int,
                unlock as Boolean,
                point as Int,
                intimacy as Int,
                surplus as Int,
                scenarioId as Int,
            )
        }
        // The signature is the eleven property types, then an int mask, then the marker type. This
        // matches the synthetic constructor that Kotlin generates for default arguments.
        val localConstructor = this.constructorRef ?:
        CacheMessage::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Each set bit in mask tells the constructor to use that parameter's declared default
        // instead of the passed value. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            messageId,
            cardId,
            botId,
            question,
            reply,
            type,
            unlock,
            point,
            intimacy,
            surplus,
            scenarioId,
            mask,
            null,
        )
    }

    /**
     * Nulls are refused. Callers that need to write null must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CacheMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Default values are written out as well, so a round trip keeps every key.
        intAdapter.toJson(writer, value_.id)
        writer.name("card_id")
        intAdapter.toJson(writer, value_.cardId)
        writer.name("bot_id")
        intAdapter.toJson(writer, value_.botId)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("reply")
        stringAdapter.toJson(writer, value_.reply)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("unlock")
        booleanAdapter.toJson(writer, value_.unlock)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacy)
        writer.name("surplus")
        intAdapter.toJson(writer, value_.surplus)
        writer.name("scenario_id")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CacheMessage)"
}
