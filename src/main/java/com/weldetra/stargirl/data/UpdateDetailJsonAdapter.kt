package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Absent keys keep "" ; a JSON null throws.
 */
class UpdateDetailJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("des", "bt", "ll")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "des")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateDetail)"

    override fun fromJson(reader: JsonReader): UpdateDetail {
        var value = UpdateDetail()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(des = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("des", "des", reader))
                1 -> value = value.copy(bt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bt", "bt", reader))
                2 -> value = value.copy(ll = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ll", "ll", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("des")
        stringAdapter.toJson(writer, value_.des)
        writer.name("bt")
        stringAdapter.toJson(writer, value_.bt)
        writer.name("ll")
        stringAdapter.toJson(writer, value_.ll)
        writer.endObject()
    }
}
