/*
 * Converts RoleTag to and from a JSON object with keys id, tag_id and tag_name. fromJson matches
 * each key against options by index and fills local nullable slots. It applies the data class
 * defaults only for keys that never appeared. toJson writes all three keys in a fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoleTagJsonAdapter(moshi: Moshi) : JsonAdapter<RoleTag>() {
    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson test.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "tag_id", "tag_name")

    /**
     * Reused for both int fields, id and tag_id.
     */
    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    val tagNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagName")

    override fun fromJson(reader: JsonReader): RoleTag {
        var id: Int? = null
        var tagId: Int? = null
        var tagName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of falling back to 0, and a repeated key
                // just overwrites the earlier value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> tagId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tag_id", reader)
                2 -> tagName = tagNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagName", "tag_name", reader)
                -1 -> {
                    // Unknown keys are consumed and ignored, so {"id":5,"x":1} yields RoleTag(5,
                    // 0, "").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoleTag(
            id = id ?: 0,
            tagId = tagId ?: 0,
            tagName = tagName ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: RoleTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("tag_id")
        idAdapter.toJson(writer, value.tagId)
        writer.name("tag_name")
        tagNameAdapter.toJson(writer, value.tagName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoleTag)"
}
