/*
 * Maps MomentTask to and from a JSON object with the keys num and task_id. fromJson reads num
 * through a boxed Int adapter that allows null, reads task_id as a list of boxed ints, and clears
 * a mask bit for each key seen. If both keys appeared, it uses the normal constructor. Otherwise
 * it uses a cached reflected constructor that defaults the missing properties. toJson writes both
 * keys.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentTask>() {
    private val options: JsonReader.Options = JsonReader.Options.of("num", "task_id")
    /**
     * The boxed Integer type lets a JSON null be read into the nullable num property.
     */
    private val numAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "num")
    private val taskIdAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "taskId")

    @Volatile
    private var constructorRef: Constructor<MomentTask>? = null

    override fun fromJson(reader: JsonReader): MomentTask {
        reader.beginObject()
        // num may start as null because its constructor parameter is a boxed Integer, and taskId
        // is ignored whenever its bit stays set.
        var num: Int? = null
        var taskId: List<Int>? = null
        // Every property read clears its bit; bits still set make the default constructor use the defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null sets num to null and still clears bit 0, so the
                    // default of 0 is not applied. Only an absent key yields 0.
                    num = numAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A null task_id list throws, unlike num.
                    taskId = taskIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, so taskId is non-null here.
        if (mask0 == -4) {
            return MomentTask(num, taskId as List<Int>)
        }
        val localConstructor = constructorRef ?: MomentTask::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, {"task_id":[1,2]} leaves a mask of -2, so num gets its default of 0 and
        // taskId is [1, 2].
        return localConstructor.newInstance(num, taskId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MomentTask?) {
        var value: MomentTask? = value
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        this.numAdapter.toJson(writer, value.num)
        writer.name("task_id")
        this.taskIdAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(MomentTask)") }
}
