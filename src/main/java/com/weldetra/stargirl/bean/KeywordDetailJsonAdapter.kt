/*
 * Converts KeywordDetail to and from JSON with Moshi using the keys name_en and prompt. fromJson
 * records in a two-bit mask which keys appeared. It uses the primary constructor when both did,
 * otherwise a cached reflected defaults constructor. toJson always writes both keys.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordDetail>() {
    /**
     * Index 0 is name_en and index 1 is prompt, matching the when branches and mask bits 0x1 and
     * 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name_en", "prompt")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorCache: Constructor<KeywordDetail>? = null

    override fun fromJson(reader: JsonReader): KeywordDetail {
        var name: String? = null
        var prompt: String? = null

        reader.beginObject()
        // A bit still set marks a property missing from the JSON, to be filled by its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws JsonDataException rather than taking the default, which
                    // applies only when name_en is absent.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name_en",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prompt",
                        "prompt",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both properties were present.
        return if (mask == -4) {
            // Clearing bits 0 and 1 from -1 gives -4, and both locals are then non-null, so the
            // casts hold.
            KeywordDetail(
                name = name as String,
                prompt = prompt as String
            )
        } else {
            // When a key was missing, for example only prompt present, mask is -2; bit 0 still set
            // makes the defaults constructor use name's default. The constructor is looked up once
            // and cached.
            val localConstructor: Constructor<KeywordDetail> = this.constructorCache ?:
            KeywordDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }

            localConstructor.newInstance(
                name,
                prompt,
                mask,
                null
            )
        }
    }

    /**
     * Refuses null and writes both keys every time, so the output always parses back through the
     * all-present path.
     */
    override fun toJson(writer: JsonWriter, value_: KeywordDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name_en")
        stringAdapter.toJson(writer, value_.name)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("KeywordDetail")
            append(')')
        }
    }
}
