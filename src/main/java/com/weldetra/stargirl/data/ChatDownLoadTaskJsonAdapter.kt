/*
 * Converts a JSON object with an optional task_id into ChatDownLoadTask and back. fromJson reads
 * task_id with the primitive int adapter, clears bit 0 of mask0 when the key is seen, and skips
 * any other key. If task_id was seen, the primary constructor is used; otherwise a cached defaults
 * constructor gives taskId its default of 0.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatDownLoadTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatDownLoadTask>() {
    @Volatile
    private var constructorRef: Constructor<ChatDownLoadTask>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("task_id")

    private val taskIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "taskId")

    override fun toString(): String = "GeneratedJsonAdapter(ChatDownLoadTask)"

    override fun fromJson(reader: JsonReader): ChatDownLoadTask {
        // Starts at 0 only as a placeholder; an explicit JSON null for task_id throws instead.
        var taskId: Int? = 0

        reader.beginObject()

        // Each bit cleared marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    taskId = taskIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("taskId", "task_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means task_id was read. For an empty object {}, mask0 stays -1 and the
        // defaults constructor builds a task with taskId 0.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChatDownLoadTask(
                taskId = taskId as Int
            )
        } else {
            val localConstructor: Constructor<ChatDownLoadTask> = this.constructorRef
                ?: ChatDownLoadTask::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The placeholder taskId is passed but ignored because bit 0 of mask0 is set; null
            // fills the marker parameter.
            return localConstructor.newInstance(taskId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatDownLoadTask?) {
        // A null value throws; otherwise the written object always contains task_id.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task_id")
        taskIdAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }
}
