/*
 * Converts Transaction to and from JSON with keys id, num, type, surplus and c_time. fromJson
 * reads keys in any order and rejects explicit nulls for every field but num. It fills absent keys
 * from the data class defaults, and toJson writes all five keys in a fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionJsonAdapter(moshi: Moshi) : JsonAdapter<Transaction>() {
    /**
     * Positions 0 to 4 in this list are the cases tested in fromJson, and any other name yields
     * -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "num", "type", "surplus", "c_time")

    /**
     * One int adapter serves id, type and surplus.
     */
    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    val numberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")
    val timeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): Transaction {
        var id: Int? = null
        var number: String? = null
        // "num" may be an explicit null, which is kept; only an absent key uses the default
        var numberSet = false
        var type: Int? = null
        var surplus: Int? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    number = numberAdapter.fromJson(reader)
                    numberSet = true
                }
                2 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> surplus = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus", "surplus", reader)
                // c_time maps to the time property, and a null here throws rather than defaulting
                // to an empty string.
                4 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "c_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For absent keys, type falls back to 1 rather than 0. So {"id":3} gives Transaction(3,
        // "", 1, 0, ""), while {"id":3,"num":null} keeps number as null.
        return Transaction(
            id = id ?: 0,
            number = if (numberSet) number else "",
            type = type ?: 1,
            surplus = surplus ?: 0,
            time = time ?: ""
        )
    }

    /**
     * A null Transaction is refused, and callers wanting null output need the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value: Transaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("num")
        numberAdapter.toJson(writer, value.number)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.name("surplus")
        idAdapter.toJson(writer, value.surplus)
        writer.name("c_time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Transaction)"
}
