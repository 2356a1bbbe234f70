package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Absent keys keep the constructor defaults; a JSON null throws.
 */
class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "action", "title", "tip", "subtitle", "icon_url", "current", "limit", "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "current")

    override fun toString(): String = "GeneratedJsonAdapter(Task)"

    override fun fromJson(reader: JsonReader): Task {
        var value = Task()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader))
                1 -> value = value.copy(action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader))
                2 -> value = value.copy(title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                3 -> value = value.copy(tip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tip", "tip", reader))
                4 -> value = value.copy(subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader))
                5 -> value = value.copy(iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader))
                6 -> value = value.copy(current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader))
                7 -> value = value.copy(limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader))
                8 -> value = value.copy(state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: Task?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("tip")
        stringAdapter.toJson(writer, value_.tip)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
