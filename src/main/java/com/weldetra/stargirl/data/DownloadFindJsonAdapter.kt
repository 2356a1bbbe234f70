/*
 * Reads and writes DownloadFind as a JSON object with six keys, passing each value to Moshi's
 * String or Int adapter. fromJson walks the object once, skipping unknown keys, rejecting explicit
 * nulls and clearing one mask bit for each key it reads. When all six were read it calls the
 * primary constructor. Otherwise it calls the cached synthetic default-argument constructor, so
 * missing fields take the defaults declared on DownloadFind. toJson writes every field in
 * declaration order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadFindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadFind>() {
    /**
     * Indices 0 to 5 here are the branch numbers in fromJson, and mask bit i belongs to index i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_url",
        "role_id",
        "status",
        "task_id",
        "type",
        "user_id"
    )

    /**
     * One String adapter serves result_url, role_id and type; one Int adapter serves status,
     * task_id and user_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<DownloadFind>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadFind)"
    }

    override fun fromJson(reader: JsonReader): DownloadFind {
        var resultUrl: String? = null
        var roleId: String? = null
        var type: String? = null
        var status = 0
        var taskId = 0
        var userId = 0
        // All bits start set, which marks every parameter as defaulted until its key is read.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both consumed so the reader is left on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws through Util.unexpectedNull rather than falling back
                    // to the default.
                    resultUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resultUrl",
                            "result_url", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    roleId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "roleId",
                            "role_id", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "status",
                            "status", reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    taskId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "taskId",
                            "task_id", reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type", reader
                        )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userId",
                            "user_id", reader
                        )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // -64 is -1 with the low six bits cleared. If only type is missing, bit 0x10 stays set,
        // the mask is -48, and the constructor below gives type its default of an empty string.
        return if (mask == -64) {
            DownloadFind(
                resultUrl = resultUrl as String,
                roleId = roleId as String,
                status = status,
                taskId = taskId,
                type = type as String,
                userId = userId
            )
        } else {
            val local = constructorRef
            // The parameter list is the six fields in declaration order, then the mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER; the null passed last fills that marker slot.
            val ctor = local ?: DownloadFind::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

            // For fields whose bit is still set, the placeholder null strings or zero ints passed
            // here are replaced by the declared defaults.
            ctor.newInstance(
                resultUrl,
                roleId,
                status,
                taskId,
                type,
                userId,
                mask,
                null
            )
        }


    }
    override fun toJson(writer: JsonWriter, value_: DownloadFind?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_url")
        stringAdapter.toJson(writer, value_.resultUrl)
        writer.name("role_id")
        stringAdapter.toJson(writer, value_.roleId)
        writer.name("status")
        intAdapter.toJson(
            writer,
            Integer.valueOf(value_.status)
        )
        writer.name("task_id")
        intAdapter.toJson(writer, Integer.valueOf(value_.taskId))
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("user_id")
        intAdapter.toJson(
            writer,
            Integer.valueOf(value_.userId)
        )
        writer.endObject()
    }
}
