/*
 * Converts NetworkMessage to and from a flat JSON object with ten known keys, and discards unknown
 * keys while reading. Each key found is decoded by one of three shared adapters for Int, String
 * and Boolean, and it clears its own bit in a mask. A JSON null for any key throws. If all ten
 * keys were seen, the public constructor is called directly; otherwise the defaults constructor,
 * found by reflection on first need and kept in constructorRef, receives the mask so that absent
 * properties take their declared defaults. Writing emits all ten keys in the same order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkMessage>() {
    /**
     * A key's position in this list is both the index selectName returns and the mask bit cleared
     * for that key, from 0 for card_id to 9 for scenario_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(("card_id"), ("id"),
            ("question"), ("reply"), ("type"), ("unlock"), ("surplus"), ("point"),
            ("intimacy_value"), ("scenario_id"))

    /**
     * Shared by all seven Int properties, not just cardId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "cardId")

    /**
     * Shared by question and reply.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "unlock")

    /**
     * Filled on the first parse that lacks a key and reused after that; two threads racing here at
     * worst both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NetworkMessage>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("NetworkMessage").append(')') }

    override fun fromJson(reader: JsonReader): NetworkMessage {
        // These starting values only matter when a key is absent, and then the set mask bit makes
        // the constructor ignore them.
        var cardId: Int? = 0
        var id: Int? = 0
        var question: String? = null
        var reply: String? = null
        var type: Int? = 0
        var unlock: Boolean? = false
        var surplus: Int? = 0
        var point: Int? = 0
        var intimacy: Int? = 0
        var scenarioId: Int? = 0
        // Starts with all bits set; reading key n ANDs the mask with the inverse of 1 shl n, which
        // is why the literals below are -3, -5, -9 and so on.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardId", "card_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    question = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("question", "question", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    reply = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reply", "reply", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    unlock = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unlock", "unlock", reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    surplus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("surplus", "surplus", reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    point = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("point", "point", reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    intimacy = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("intimacy", "intimacy_value", reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    scenarioId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scenarioId", "scenario_id", reader)
                    mask0 = mask0 and -513
                }
            }
        }
        reader.endObject()
        // The value 0xfffffc00 means the low ten bits are all clear. Example: a reply missing only
        // "surplus" leaves bit 6 set, giving 0xfffffc40, so the defaults path runs and surplus is
        // computed from the current user's point at that moment.
        return if (mask0 == 0xfffffc00.toInt()) {
            NetworkMessage(
                cardId = cardId!!,
                id = id!!,
                question = question!!,
                reply = reply!!,
                type = type!!,
                unlock = unlock!!,
                surplus = surplus!!,
                point = point!!,
                intimacy = intimacy!!,
                scenarioId = scenarioId!!
            )
        } else {
            // Let the synthetic default constructor fill in the fields that were absent.
            val localConstructor: Constructor<NetworkMessage> = this.constructorRef
                ?: NetworkMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Absent fields pass their placeholder 0, false or null; the set mask bits tell the
            // constructor to replace them, and the trailing null fills the marker slot.
            localConstructor.newInstance(cardId, id, question, reply, type, unlock, surplus, point,
                intimacy, scenarioId, mask0, null)
        }
    }

    /**
     * Key names and order match the options list, so output from here reads back into an equal
     * message; a null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkMessage?) {
        // Check for null value_ first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        intAdapter.toJson(writer, value_.cardId)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("reply")
        stringAdapter.toJson(writer, value_.reply)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("unlock")
        booleanAdapter.toJson(writer, value_.unlock)
        writer.name("surplus")
        intAdapter.toJson(writer, value_.surplus)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacy)
        writer.name("scenario_id")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.endObject()
    }


}
