/*
 * Converts PointResponse to and from a JSON object whose keys are "point" and "surplus", with
 * "surplus" mapped to the balance property. fromJson reads the keys in any order into locals and
 * clears one mask bit for each key it sees. It then builds the object with the normal constructor,
 * or, when a key is absent, with a default-filling constructor found by reflection and cached for
 * later calls. toJson always writes both keys.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PointResponse>() {
    /**
     * selectName returns the index in this list, so 0 is "point" and 1 is "surplus"; reordering it
     * means changing the when branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "point",
        "surplus",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "point")

    @Volatile
    private var constructorCache: Constructor<PointResponse>? = null
    override fun fromJson(reader: JsonReader): PointResponse {
        var point: Int? = 0
        var surplus: Int? = 0
        // Starting at -1 sets every bit; bit 0 stands for point and bit 1 for balance, and a bit
        // left set tells the default-filling constructor to use the declared default. Example:
        // only "point" in the input leaves 0xfffffffe, so balance takes its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for either key throws here instead of storing null; a
                    // repeated key simply overwrites the earlier value.
                    point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    surplus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "surplus",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one that fills in defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            PointResponse(
                point = point!!,
                balance = surplus!!
            )
        } else {
            // The reflective signature is both properties, then the Int mask, then the marker
            // type, in constructor order; if two threads race, the lookup just runs twice.
            val localConstructor: Constructor<PointResponse> = constructorCache ?:
            PointResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorCache = it }
            localConstructor.newInstance(
                point,
                surplus,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PointResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("surplus")
        intAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(PointResponse)": 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {

        append("GeneratedJsonAdapter(").append("PointResponse").append(')')
    }
}
