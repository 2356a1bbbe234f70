/*
 * Reads and writes GenTaskDetail as a JSON object, translating keys such as workflow_type,
 * is_nsfw, text_input and param to the class's property names. Value adapters are obtained from
 * Moshi once, in the constructor, and reused for every call: string keys share one adapter, the
 * style map uses a parameterized Map<String, String> adapter, and param delegates to
 * GenTaskOption's adapter. fromJson tracks which of the nine keys appeared in a bit mask and
 * chooses between the primary constructor and a cached reflective default-argument constructor.
 * toJson always emits all nine keys.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenTaskDetailJsonAdapter(moshi: Moshi) : JsonAdapter<GenTaskDetail>() {

    /**
     * Positions here are the indices selectName returns and that fromJson's when matches on, so
     * the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "model", "style", "gender", "age", "height", "workflow_type", "is_nsfw", "text_input", "param"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "model")

    /**
     * Built from a parameterized type so Moshi picks an adapter for string-to-string maps rather
     * than a raw Map; a JSON null for style is still rejected in fromJson.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, String::class.java
        ), emptySet<Annotation>(), "styleMap"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "gender")

    private val genTaskOptionAdapter: JsonAdapter<GenTaskOption> = moshi.adapter(
        GenTaskOption::class.java, emptySet<Annotation>(), "detailParams"
    )

    /**
     * Filled on the first read with a missing key and reused afterwards; volatile so other threads
     * see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenTaskDetail>? = null

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): GenTaskDetail {
        // Inputs
        var model: String? = null
        var styleMap: Map<String, String>? = null
        // The zero is a placeholder: if gender never arrives its bit stays set and the constructor
        // substitutes the declared default, 2.
        var gender: Int? = 0
        var age: String? = null
        var height: String? = null
        var workflow: String? = null
        var nsfw: String? = null
        var inputText: String? = null
        var detailParams: GenTaskOption? = null
        // Each property read clears its bit; bits still set mark properties left to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit null is an error naming both the property and the JSON key,
                    // while an absent key falls back to emptyMap().
                    styleMap = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleMap", "style", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    age = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    workflow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflow", "workflow_type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    nsfw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nsfw", "is_nsfw", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    inputText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputText", "text_input", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    detailParams = genTaskOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailParams", "param", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName, so it and its value
                    // are both consumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512: all nine properties were present
        if (mask0 == -512) {
            // Every key was read, so each cast succeeds and no default is applied.
            return GenTaskDetail(
                model as String,
                styleMap as Map<String, String>,
                gender as Int,
                age as String,
                height as String,
                workflow as String,
                nsfw as String,
                inputText as String,
                detailParams as GenTaskOption
            )
        } else {
            // Example: {"model":"m","gender":1} clears bits 0x1 and 0x4 of -1, so mask0 is -6 and
            // this branch runs; the default-argument constructor keeps model and gender and sets
            // styleMap to emptyMap(), the five other strings to "" and detailParams to
            // GenTaskOption().
            val localConstructor: Constructor<GenTaskDetail> = this.constructorRef
                ?: GenTaskDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    GenTaskOption::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared order, then the mask and a null marker; placeholder
            // values for absent properties are replaced by defaults.
            return localConstructor.newInstance(
                model, styleMap, gender, age, height, workflow, nsfw, inputText, detailParams, mask0, null
            )
        }
    }

    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value_: GenTaskDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order under their JSON names, so output read back by
        // fromJson takes the all-present path.
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("style")
        mapOfStringStringAdapter.toJson(writer, value_.styleMap)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("age")
        stringAdapter.toJson(writer, value_.age)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("workflow_type")
        stringAdapter.toJson(writer, value_.workflow)
        writer.name("is_nsfw")
        stringAdapter.toJson(writer, value_.nsfw)
        writer.name("text_input")
        stringAdapter.toJson(writer, value_.inputText)
        writer.name("param")
        genTaskOptionAdapter.toJson(writer, value_.detailParams)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GenTaskDetail)"
    }
}
