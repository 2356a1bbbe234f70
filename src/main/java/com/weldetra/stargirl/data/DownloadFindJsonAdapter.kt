package com.weldetra.stargirl.data

import g6.JsonAdapter
import g6.JsonReader
import g6.JsonWriter
import g6.Moshi
import h6.Util
import java.lang.reflect.Constructor
import t6.EmptySet

class DownloadFindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadFind>() {
    /**
     * This order fixes the branch numbers below. Branch n clears bit 1 shl n in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.a(
        "result_url",
        "role_id",
        "status",
        "task_id",
        "type",
        "user_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet, "resultUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, EmptySet, "status")

    /**
     * Cached after the first lookup and volatile so other threads see it. Concurrent first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadFind>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadFind)"
    }

    override fun a(reader: JsonReader): DownloadFind {
        var resultUrl: String? = null
        var roleId: String? = null
        var type: String? = null
        // These zeros are placeholders. An absent key keeps its bit set, and the constructor then
        // uses the declared default instead.
        var status = 0
        var taskId = 0
        var userId = 0
        // One bit is cleared per key read, and all six leave -64 (~63). Example: with only
        // result_url and status, the mask is -1 & ~1 & ~4 = -6.
        var mask = -1

        reader.c()

        while (reader.D()) {
            when (reader.g0(options)) {
                -1 -> {
                    reader.h0()
                    reader.i0()
                }

                0 -> {
                    resultUrl = stringAdapter.a(reader)
                        ?: throw Util.k(
                            "resultUrl",
                            "result_url", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    roleId = stringAdapter.a(reader)
                        ?: throw Util.k(
                            "roleId",
                            "role_id", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    status = intAdapter.a(reader)
                        ?: throw Util.k(
                            "status",
                            "status", reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    taskId = intAdapter.a(reader)
                        ?: throw Util.k(
                            "taskId",
                            "task_id", reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    type = stringAdapter.a(reader)
                        ?: throw Util.k(
                            "type",
                            "type", reader
                        )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    userId = intAdapter.a(reader)
                        ?: throw Util.k(
                            "userId",
                            "user_id", reader
                        )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.A()

        // This is reached only when all six keys appeared, so the String casts never see null.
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
            // Parameter types follow the declaration order in DownloadFind, not the options order.
            // They are followed by the Int mask and a final parameter passed null.
            val ctor = local ?: DownloadFind::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.c_3
            ).also {
                constructorRef = it
            }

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
    /**
     * Every field is written, defaults included, in the same key order as options.
     */
    override fun e(writer: JsonWriter, value_: DownloadFind?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.J("result_url")
        stringAdapter.e(writer, value_.resultUrl)
        writer.J("role_id")
        stringAdapter.e(writer, value_.roleId)
        writer.J("status")
        intAdapter.e(
            writer,
            Integer.valueOf(value_.status)
        )
        writer.J("task_id")
        intAdapter.e(writer, Integer.valueOf(value_.taskId))
        writer.J("type")
        stringAdapter.e(writer, value_.type)
        writer.J("user_id")
        intAdapter.e(
            writer,
            Integer.valueOf(value_.userId)
        )
        writer.D()
    }
}
