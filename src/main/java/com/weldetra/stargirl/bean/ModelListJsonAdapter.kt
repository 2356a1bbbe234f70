/*
 * Converts ModelList to and from a JSON object whose "real" and "cartoon" keys each hold a list of
 * ModelDetail, and one shared list adapter handles both keys. Reading makes one pass over the
 * object and records in a bit mask which keys appeared. If both keys appeared, it calls the plain
 * constructor. If either was missing, it calls a reflective defaults constructor, which it looks
 * up once and caches. Writing always emits both keys in a fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ModelListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModelList>() {
    /**
     * Key order sets the index that selectName returns: 0 for "real" and 1 for "cartoon", which
     * maps to the fantasy property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(("real"), ("cartoon"))

    private val listOfModelDetailAdapter: JsonAdapter<List<ModelDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ModelDetail::class.java),
            emptySet(), "real")

    @Volatile
    private var constructorRef: Constructor<ModelList>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("ModelList").append(')') }

    override fun fromJson(reader: JsonReader): ModelList {
        var real: List<ModelDetail>? = null
        var fantasy: List<ModelDetail>? = null
        // Bit 0 stands for real and bit 1 for fantasy; reading a key clears its bit, so any bit
        // still set marks an absent value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    real = listOfModelDetailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("real", "real", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    fantasy = listOfModelDetailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fantasy", "cartoon", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // With both bits cleared the mask is 0xfffffffc; with only "real" present it is
        // 0xfffffffe, and the set bit 1 tells the defaults constructor to use fantasy's declared
        // default.
        return if (mask0 == 0xfffffffc.toInt()) {
            ModelList(
                real = real!!,
                fantasy = fantasy!!
            )
        } else {
            // Let the synthetic default constructor fill in the fields that were absent.
            val localConstructor: Constructor<ModelList> = this.constructorRef
                ?: ModelList::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Absent lists are passed as null, and the trailing null fills the marker slot.
            localConstructor.newInstance(real, fantasy, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ModelList?) {
        // Check for null value_ first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("real")
        listOfModelDetailAdapter.toJson(writer, value_.real)
        writer.name("cartoon")
        listOfModelDetailAdapter.toJson(writer, value_.fantasy)
        writer.endObject()
    }


}
