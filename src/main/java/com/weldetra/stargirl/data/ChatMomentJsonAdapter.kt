/*
 * Reads and writes ChatMoment as a JSON object with content, id and qa_type keys. A bit mask
 * records which keys were seen. Absent keys are filled from the constructor defaults through a
 * synthetic constructor, which is found by reflection and cached after first use.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatMomentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMoment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "qa_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "id")

    /**
     * Cached after the first lookup, so in the usual case reflection runs once per adapter.
     */
    @Volatile
    private var constructorRef: Constructor<ChatMoment>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ChatMoment").append(')') }

    override fun fromJson(reader: JsonReader): ChatMoment {
        var contentValue: String? = null
        var idValue: Int? = 0
        var qaTypeValue: Int? = 0

        // Bits 0, 1 and 2 stand for content, id and qaType. For example, a body with only content
        // leaves mask 0xfffffffe, so id and qaType get their defaults of 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null throws instead of taking the default.
                    contentValue = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    idValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    qaTypeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qaType",
                            "qa_type", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared, so every key was present.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatMoment(
                content = contentValue!!,
                id = idValue!!,
                qaType = qaTypeValue!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
                    ChatMoment::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    contentValue,
                    idValue,
                    qaTypeValue,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatMoment?) {
        // Null values throw, so wrap the adapter with nullSafe to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("qa_type")
        intAdapter.toJson(writer, value_.qaType)
        writer.endObject()
    }
}
