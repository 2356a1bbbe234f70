package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Absent keys keep the constructor defaults; a JSON null throws.
 */
class MsgCenterListJsonAdapter(moshi: Moshi) : JsonAdapter<MsgCenterList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listAdapter: JsonAdapter<List<MsgCenter>> = moshi.adapter(Types.newParameterizedType(List::class.java, MsgCenter::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(MsgCenterList)"

    override fun fromJson(reader: JsonReader): MsgCenterList {
        var value = MsgCenterList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: MsgCenterList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
