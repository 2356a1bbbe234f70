/*
 * Converts CreateCardInfo to and from a JSON object with five keys. toJson always writes all five,
 * writing id as JSON null when it has no value. fromJson reads keys in any order, throws on JSON
 * null for the four non-nullable properties, and tracks which keys are present in a bitmask. With
 * all five present it calls the primary constructor; otherwise it uses a cached reflective
 * constructor that applies the declared defaults for the missing keys.
 */
package com.weldetra.stargirl.database.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCardInfo>() {
    val options: JsonReader.Options = JsonReader.Options.of("locale_path", "url", "width", "height", "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "localePath")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    /**
     * Uses the boxed Integer type so that JSON null reads as null instead of failing, matching the
     * nullable id.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value_: CreateCardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale_path")
        stringAdapter.toJson(writer, value_.localePath)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateCardInfo {
        var localePath: String? = null
        var url: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var id: Int? = null
        // Each key clears one bit: locale_path ANDs with -2 to clear the lowest, url with -3 to
        // clear the next, then -5, -9 and -17, which are the inverses of 1, 2, 4, 8 and 16.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localePath",
                            "locale_path", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                            reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    // JSON null is accepted here and still clears the bit, so an explicit null id
                    // and a missing id both end up null, the second through the property default.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // All five properties were present, so the primary constructor can be used directly
        if (mask0 == -32) {
            return CreateCardInfo(localePath!!, url!!, width!!, height!!, id)
        } else {
            // Matches the constructor that takes the five property types, an Int mask and the
            // marker. It is looked up once and reused through constructorRef.
            val localConstructor: Constructor<CreateCardInfo> = this.constructorRef ?:
                    CreateCardInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {it -> this.constructorRef = it}
            return localConstructor.newInstance(localePath, url, width, height, id, mask0, null)
        }
    }
    @Volatile
    var constructorRef: Constructor<CreateCardInfo>? =
            null

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("CreateCardInfo").append(')')
        }
    }
}
