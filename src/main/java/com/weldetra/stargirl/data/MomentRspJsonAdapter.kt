/*
 * Maps MomentRsp to and from a JSON object with the keys surplus and task_id. fromJson reads both
 * ints through one shared adapter and clears a mask bit for each key seen. If both keys appeared,
 * it uses the normal constructor. Otherwise it uses a cached reflected constructor that gives each
 * missing key its default. toJson always writes both keys.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentRspJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentRsp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("surplus", "task_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "surplus")

    @Volatile
    private var constructorRef: Constructor<MomentRsp>? = null

    override fun fromJson(reader: JsonReader): MomentRsp {
        // The locals start at 0 so that newInstance can unbox them into primitive int parameters
        // even when a key is missing.
        var surplus: Int? = 0
        var taskId: Int? = 0
        // Every property read clears its bit; bits still set make the default constructor use the defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for either key throws, while an unknown key is skipped together
                    // with its value.
                    surplus = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus", "surplus", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    taskId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared. The !! below cannot fail because both locals
        // began non-null.
        if (mask0 == -4) {
            return MomentRsp(surplus = surplus!!, taskId = taskId!!)
        }
        val localConstructor = constructorRef ?: MomentRsp::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, {"surplus":3} leaves a mask of -2, so taskId takes its default while
        // surplus is 3.
        return localConstructor.newInstance(surplus, taskId, mask0, null)
    }

    /**
     * A null value throws, so callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MomentRsp?) {
        var value: MomentRsp? = value
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surplus")
        this.intAdapter.toJson(writer, value.surplus)
        writer.name("task_id")
        this.intAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(MomentRsp)") }
}
