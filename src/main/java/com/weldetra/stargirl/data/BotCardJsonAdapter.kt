/*
 * Converts BotCard to and from JSON objects keyed by the server's field names. fromJson accepts
 * keys in any order, skips unknown ones and records in a bitmask which of the five properties were
 * present. When all five were seen it calls the primary constructor directly. Otherwise it calls
 * the Kotlin defaults constructor through reflection, so absent properties take their data-class
 * defaults; that constructor is looked up once and cached. toJson writes the five fields in a
 * fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BotCardJsonAdapter(moshi: Moshi) : JsonAdapter<BotCard>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * the order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_url", "id", "intimacy_value",
        "is_unlock", "point")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * The boxed Integer type lets this adapter yield null; it is shared by intimacy_value and
     * point.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "intimacyCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isUnlock")

    /**
     * Volatile makes a constructor cached on one thread visible to others. Two threads racing on
     * the first lookup would each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BotCard>? = null

    override public fun fromJson(reader: JsonReader): BotCard {
        var cardUrl: String? = null
        var id: Int? = 0
        var intimacyCount: Int? = null
        var isUnlock: Boolean? = false
        var gemsCount: Int? = null
        // Bits 0 to 4 start set, one per property in declaration order, and each is cleared when
        // its key is read. A bit still set tells the defaults constructor to use that property's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardUrl = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails here, and the error names both the
                    // property and the JSON key.
                    if (cardUrl == null) {
                        throw Util.unexpectedNull("cardUrl", "card_url", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // Both nullable ints accept JSON null without error.
                    intimacyCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    isUnlock = booleanAdapter.fromJson(reader)
                    if (isUnlock == null) {
                        throw Util.unexpectedNull("isUnlock", "is_unlock", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    gemsCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the defaults constructor fills in the missing ones
        if (mask0 == -32) {
            return BotCard(
                cardUrl as String,
                id as Int,
                intimacyCount,
                isUnlock as Boolean,
                gemsCount
            )
        }
        // The parameters are the five properties, then the int mask, then the marker type.
        val constructor: Constructor<BotCard> = constructorRef
            ?: BotCard::class.java.getDeclaredConstructor(String::class.java,
                Integer.TYPE, Integer::class.java, java.lang.Boolean.TYPE,
                Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For an absent property, the local's starting value is passed but replaced by the default
        // because its bit is set. For example, a missing card_url passes null here and ends up as
        // "". The trailing null fills the marker slot.
        val result = constructor.newInstance(
            cardUrl,
            id,
            intimacyCount,
            isUnlock,
            gemsCount,
            mask0,
            null
        )
        return result
    }

    override public fun toJson(writer: JsonWriter, value_: BotCard?) {
        if (value_ == null) {
            // Top-level null is refused; wrapping this adapter with nullSafe() handles null values
            // before they reach this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_url")
        stringAdapter.toJson(writer, value_.cardUrl)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        nullableIntAdapter.toJson(writer, value_.intimacyCount)
        writer.name("is_unlock")
        booleanAdapter.toJson(writer, value_.isUnlock)
        writer.name("point")
        nullableIntAdapter.toJson(writer, value_.gemsCount)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(").append("BotCard").append(')') }
}
