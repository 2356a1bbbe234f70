/*
 * Converts between JSON objects and ChatbotTag values for Moshi in the same way as the Chatbot
 * adapter, but over three fields. fromJson maps the keys id, tag_id and tag_name through an option
 * table into locals, rejects null values, and clears one mask bit for each field it sees. A
 * complete object goes straight to the constructor. Otherwise the Kotlin default-argument
 * constructor, found once by reflection and cached, supplies ChatbotTag's declared defaults for
 * the unseen fields. toJson writes all three keys back.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ChatbotTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatbotTag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tag_id", "tag_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tagName")

    @Volatile
    private var constructorCache: Constructor<ChatbotTag>? = null

    /**
     * The capacity 32 is the length of "GeneratedJsonAdapter(ChatbotTag)": 21 characters of
     * prefix, 10 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ChatbotTag").append(')') }

    override fun fromJson(reader: JsonReader): ChatbotTag {
        var id: Int? = 0
        var tagId: Int? = 0
        var tagName: String? = null
        // Each bit cleared marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than these three is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for any of the three keys throws instead of falling back to
                    // the default.
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tagId = intAdapter.fromJson(reader)
                    if (tagId == null) {
                        throw Util.unexpectedNull("tagId", "tag_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw Util.unexpectedNull("tagName", "tag_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -8 is 0xFFFFFFF8, which is -1 with bits 0 to 2 cleared. For example, {"tag_id": 5}
        // clears only bit 1, so mask0 is -3 (0xFFFFFFFD). The reflective branch then runs, and id
        // and tagName take their defaults 0 and the empty string.
        if (mask0 == -8) {
            // Not using the default constructor
            return ChatbotTag(
                id = id as Int,
                tagId = tagId as Int,
                tagName = tagName as String
            )
        } else {
            // Some parameters are missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<ChatbotTag> = this.constructorCache
                ?: ChatbotTag::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // The Int slot after tagName receives mask0 and the marker slot gets null; id and
            // tagId start at 0, so they never pass a null into an int parameter.
            return localConstructor.newInstance(id, tagId, tagName, mask0, null)
        }
    }

    /**
     * A null ChatbotTag is rejected; every property is written, so all three keys always appear.
     */
    override fun toJson(writer: JsonWriter, value: ChatbotTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("tag_id")
        this.intAdapter.toJson(writer, value.tagId)
        writer.name("tag_name")
        this.stringAdapter.toJson(writer, value.tagName)
        writer.endObject()
    }
}
