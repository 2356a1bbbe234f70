/*
 * Reads and writes Name as a JSON object with "name" and "id" keys, and skips any other key on
 * input. Parsed fields and a presence bit mask feed one of two constructors. When both keys
 * appear, the direct constructor is called. Otherwise a cached reflective constructor fills the
 * absent fields with the class defaults. A JSON null for either key throws instead.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Name>() {
    private val options: JsonReader.Options = JsonReader.Options.of(("name"), ("id"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Name>? = null

    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Name").append(')') }

    override fun fromJson(reader: JsonReader): Name {
        var name: String? = null
        // Unlike name, id starts at 0 rather than null, but an absent id is still marked by its
        // set mask bit and replaced by the declared default.
        var id: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Example: input {"id":5} clears only bit 1, giving 0xfffffffd; bit 0 stays set, so the
        // defaults path builds Name with name "" and id 5.
        return if (mask0 == 0xfffffffc.toInt()) {
            Name(
                name = name!!,
                id = id!!
            )
        } else {
            // Let the synthetic default constructor fill in the fields that were absent.
            val localConstructor: Constructor<Name> = this.constructorRef
                ?: Name::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(name, id, mask0, null)
        }
    }

    /**
     * Both keys are written every time, so the output holds name and id even when they equal their
     * defaults.
     */
    override fun toJson(writer: JsonWriter, value_: Name?) {
        // Check for null value_ first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }


}
