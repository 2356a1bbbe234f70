package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Absent keys keep the constructor defaults; a JSON null for up or mup throws.
 */
class UpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("up", "mup", "up_detail")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "up")
    private val detailAdapter: JsonAdapter<UpdateDetail?> = moshi.adapter(UpdateDetail::class.java, emptySet(), "upDetail")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateInfo)"

    override fun fromJson(reader: JsonReader): UpdateInfo {
        var value = UpdateInfo()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(up = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("up", "up", reader))
                1 -> value = value.copy(mup = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mup", "mup", reader))
                2 -> value = value.copy(upDetail = detailAdapter.fromJson(reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: UpdateInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("up")
        intAdapter.toJson(writer, value_.up)
        writer.name("mup")
        intAdapter.toJson(writer, value_.mup)
        writer.name("up_detail")
        detailAdapter.toJson(writer, value_.upDetail)
        writer.endObject()
    }
}
