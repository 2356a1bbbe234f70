/*
 * Reads and writes GenTaskData as a JSON object with the keys id, status, img, type, num, style
 * and detail, delegating each value to an adapter taken from Moshi once at construction. fromJson
 * matches keys against a prebuilt options table and records in a bit mask which properties
 * arrived. It then calls either the primary constructor or a cached reflective constructor that
 * fills absent properties with their declared defaults. toJson always writes all seven keys in a
 * fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenTaskDataJsonAdapter(moshi: Moshi) : JsonAdapter<GenTaskData>() {
    
    /**
     * Positions here are the indices selectName returns, so each branch of fromJson's when must
     * match its position; reordering one without the other reads values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "img", "type", "num", "style", "detail")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "img")

    private val GenTaskDetailAdapter: JsonAdapter<GenTaskDetail> = moshi.adapter(GenTaskDetail::class.java, emptySet<Annotation>(), "taskDetail")

    /**
     * Filled on the first read that lacks a key and reused afterwards; volatile so other threads
     * see the stored constructor, and concurrent first reads may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<GenTaskData>? = null

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): GenTaskData {
        // Inputs
        var id: Int? = 0
        // The zero starting values are placeholders: a key that never arrives leaves its bit set,
        // and the constructor replaces the value with the declared default.
        var status: Int? = 0
        var img: String? = null
        var type: Int? = 0
        var num: Int? = 0
        var style: Int? = 0
        var taskDetail: GenTaskDetail? = null
        // Each property read clears its bit; bits still set mark properties left to their defaults.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error naming the property and the
                    // key, unlike an absent key, which falls back to the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // The error names the Kotlin property number while the JSON key is num.
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "num", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    style = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    taskDetail = GenTaskDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskDetail", "detail", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be consumed before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128: all seven properties were present
        if (mask0 == -128) {
            return GenTaskData(
                id as Int,
                status as Int,
                img as String,
                type as Int,
                num as Int,
                style as Int,
                taskDetail as GenTaskDetail
            )
        } else {
            // Example: a payload without detail clears only bits 0x1 through 0x20, so mask0 is -64
            // and this branch runs; the default-argument constructor takes the seven values, then
            // the mask and a marker slot, and substitutes the declared default for each parameter
            // whose bit is still set, here taskDetail.
            val localConstructor: Constructor<GenTaskData> = this.constructorRef
                ?: GenTaskData::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    GenTaskDetail::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; placeholders passed for missing
            // properties are replaced by defaults.
            return localConstructor.newInstance(id, status, img, type, num, style, taskDetail, mask0, null)
        }
    }

    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value_: GenTaskData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("num")
        intAdapter.toJson(writer, value_.number)
        writer.name("style")
        intAdapter.toJson(writer, value_.style)
        writer.name("detail")
        GenTaskDetailAdapter.toJson(writer, value_.taskDetail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GenTaskData)"
    }
}
