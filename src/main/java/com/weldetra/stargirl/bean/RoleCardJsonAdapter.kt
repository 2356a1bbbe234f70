/*
 * Reads and writes RoleCard JSON by hand. fromJson matches each known key through options, decodes
 * it with a delegate adapter and records the keys it saw in a bit mask. When every key was seen it
 * calls the normal constructor. Otherwise it calls the Kotlin default-argument constructor, which
 * it finds by reflection and caches in constructorRef. toJson writes all five keys in a fixed
 * order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleCard>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_url", "id", "intimacy_value",
        "is_unlock", "point")

    private val cardUrlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cardUrl"
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id"
    )

    /**
     * Boxed Int type, so a JSON null decodes to null; point is read and written with this same
     * adapter.
     */
    private val intimacyValueAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "intimacyValue"
    )

    private val isUnlockAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isUnlock"
    )

    /**
     * Looked up on the first incomplete object and reused after that; two threads arriving
     * together may each do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<RoleCard>? = null


    override fun fromJson(reader: JsonReader): RoleCard {
        reader.beginObject()
        var cardUrl: String? = null
        var id: Int = 0
        var intimacyValue: Int? = null
        var isUnlock: Boolean = false
        var point: Int? = null
        // Bits 0 to 4 start set, one per field, and each key found clears its bit.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so reading continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardUrl = cardUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardUrl", "card_url", reader)
                    // -2 is ~1 and clears bit 0; the later constants -3, -5, -9 and -17 clear bits
                    // 1 to 4.
                    mask = mask and -2
                }

                1 -> {
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and -3
                }

                2 -> {
                    // An explicit JSON null still clears the bit and leaves the value null, which
                    // matches the default.
                    intimacyValue = intimacyValueAdapter.fromJson(reader)
                    mask = mask and -5
                }

                3 -> {
                    isUnlock = isUnlockAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUnlock", "is_unlock", reader)
                    mask = mask and -9
                }

                4 -> {
                    point = intimacyValueAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }

        reader.endObject();

        // -32 is ~0x1F, meaning all five keys appeared; if only point is missing, the mask stays
        // -16 and the reflective branch runs.
        return if (mask == -32) {
            RoleCard(cardUrl as String, id, intimacyValue, isUnlock, point)
        } else {
            // 有字段缺失时，通过带掩码的合成构造函数使用默认值
            val localConstructor = constructorRef ?:
            RoleCard::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.java,
                Int::class.javaObjectType,
                Boolean::class.java,
                Int::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Bits still set tell the constructor to use the declared defaults, so a null cardUrl
            // becomes the empty string when card_url is absent.
            localConstructor.newInstance(
                cardUrl, id, intimacyValue, isUnlock, point,
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoleCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject();
        writer.name("card_url")
        cardUrlAdapter.toJson(writer, value_.cardUrl)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intimacyValueAdapter.toJson(writer, value_.intimacyValue)
        writer.name("is_unlock")
        isUnlockAdapter.toJson(writer, value_.isUnlock)
        writer.name("point")
        intimacyValueAdapter.toJson(writer, value_.point)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RoleCard").append(')')
    }

}
