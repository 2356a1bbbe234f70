package com.weldetra.stargirl.data

import g6.JsonAdapter
import g6.JsonReader
import g6.JsonWriter
import g6.Moshi
import h6.Util
import java.lang.reflect.Constructor
import t6.EmptySet

class CreatorInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatorInfo>() {
    /**
     * Positions in this list are the branch numbers below, so names and branches must be reordered
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.a("head_img", "name", "bot_count")
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet, "headImg")
    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, EmptySet, "botCount")

    /**
     * Cached after the first lookup and volatile so other threads see it. Racing threads may each
     * look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<CreatorInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreatorInfo)"
    }

    override fun a(reader: JsonReader): CreatorInfo {
        var headImg: String? = null
        var name: String? = null

        reader.c()
        var botCount = 0
        // Starts with every bit set, and reading a key clears its bit: head_img 1, name 2,
        // bot_count 4.
        var mask1 = -1
        while (reader.D()) {
            when (reader.g0(options)) {
                0 -> {
                    // A key that is present with a null value throws; it does not fall back to a
                    // default.
                    headImg = stringAdapter.a(reader)
                        ?: throw Util.k("headImg",
                            "head_img", reader)
                    mask1 = mask1 and (1.inv())
                }
                -1 -> {
                    reader.h0()
                    reader.i0()
                }
                1 -> {
                    name = stringAdapter.a(reader)
                        ?: throw Util.k("name",
                            "name", reader)
                    mask1 = mask1 and (1.shl(1).inv())
                }
                2 -> {
                    botCount = intAdapter.a(reader)
                        ?: throw Util.k("botCount",
                            "bot_count", reader)
                    mask1 = mask1 and (1.shl(2).inv())
                }
            }
        }
        reader.A()

        // -8 is ~7, so all three keys were read and every value is non-null for the plain
        // constructor.
        return if (mask1 == -8) {
            CreatorInfo(
                headImg = headImg as String,
                name = name as String,
                botCount = botCount
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the fields, then the mask, then a
            // final parameter passed null. Set mask bits take the declared defaults.
            val localConstructor: Constructor<CreatorInfo> = constructorRef ?: CreatorInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.c_3
            ).also {
                constructorRef = it
            }

            localConstructor.newInstance(
                headImg,
                name,
                botCount,
                mask1,
                null
            )
        }
    }

    override fun e(writer: JsonWriter, value_: CreatorInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.J("head_img")
        stringAdapter.e(writer, value_.headImg)
        writer.J("name")
        stringAdapter.e(writer, value_.name)
        writer.J("bot_count")
        intAdapter.e(writer, Integer.valueOf(value_.botCount))
        writer.D()
    }
}
