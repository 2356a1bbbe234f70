/*
 * Converts CreatorInfo to and from a JSON object with the keys head_img, name and bot_count, using
 * Moshi's String and Int adapters for the values. fromJson records in a bit mask which of the
 * three keys it read. When all three were read, it builds the object directly. Otherwise it uses a
 * reflected default-argument constructor that fills the rest from defaults, and it looks that
 * constructor up once and caches it. toJson writes all three keys in a fixed order and rejects a
 * null value.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatorInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatorInfo>() {
    /**
     * selectName returns the index in this list, so the branch numbers in fromJson must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("head_img", "name", "bot_count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headImg")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "botCount")

    @Volatile
    private var constructorRef: Constructor<CreatorInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreatorInfo)"
    }

    override fun fromJson(reader: JsonReader): CreatorInfo {
        var headImg: String? = null
        var name: String? = null

        reader.beginObject()
        var botCount = 0
        // Bit i is cleared when option i is read; bits still set tell the default-argument
        // constructor which parameters to fill from defaults.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    headImg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("headImg",
                            "head_img", reader)
                    mask1 = mask1 and (1.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask1 = mask1 and (1.shl(1).inv())
                }
                2 -> {
                    botCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("botCount",
                            "bot_count", reader)
                    mask1 = mask1 and (1.shl(2).inv())
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0 to 2 cleared, meaning every key was read. If only bot_count is
        // absent the mask stays -4, bit 2 is set and botCount comes from its default.
        return if (mask1 == -8) {
            CreatorInfo(
                headImg = headImg as String,
                name = name as String,
                botCount = botCount
            )
        } else {
            // The two strings, botCount, the mask and the marker match the synthetic Kotlin
            // constructor for default arguments; concurrent callers may each look it up before the
            // volatile field is set.
            val localConstructor: Constructor<CreatorInfo> = constructorRef ?: CreatorInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

            localConstructor.newInstance(
                headImg,
                name,
                botCount,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreatorInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("head_img")
        stringAdapter.toJson(writer, value_.headImg)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("bot_count")
        intAdapter.toJson(writer, Integer.valueOf(value_.botCount))
        writer.endObject()
    }
}
