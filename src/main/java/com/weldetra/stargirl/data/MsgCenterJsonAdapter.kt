package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Absent keys keep the constructor defaults; a JSON null throws.
 */
class MsgCenterJsonAdapter(moshi: Moshi) : JsonAdapter<MsgCenter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "second_title", "content", "time", "report", "read")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(MsgCenter)"

    override fun fromJson(reader: JsonReader): MsgCenter {
        var value = MsgCenter()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> value = value.copy(title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                2 -> value = value.copy(secondTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondTitle", "second_title", reader))
                3 -> value = value.copy(content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader))
                4 -> value = value.copy(time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader))
                5 -> value = value.copy(report = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("report", "report", reader))
                6 -> value = value.copy(read = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: MsgCenter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("second_title")
        stringAdapter.toJson(writer, value_.secondTitle)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("report")
        stringAdapter.toJson(writer, value_.report)
        writer.name("read")
        intAdapter.toJson(writer, value_.read)
        writer.endObject()
    }
}
