/*
 * Converts SceneBean to and from a JSON object with the single key scenario_list. Reading that key
 * clears bit 0 of a mask. If the bit is still set, construction goes through Kotlin's defaults
 * constructor, so list becomes emptyList(). Keys other than scenario_list are skipped.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SceneBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SceneBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("scenario_list")

    private val listAdapter: JsonAdapter<List<ChatScene>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChatScene::class.java),
            emptySet(), "list")

    @Volatile
    private var cachedConstructor: Constructor<SceneBean>? = null

    override fun fromJson(reader: JsonReader): SceneBean {
        var list: List<ChatScene>? = null
        // Becomes 0xFFFFFFFE once scenario_list is read; a missing key leaves it at -1, which
        // fails the test below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null under scenario_list is an error, not an empty list; only an absent
                    // key yields the default.
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "scenario_list",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters present

            @Suppress("UNCHECKED_CAST")
            SceneBean(
                list = list as List<ChatScene>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SceneBean> = this.cachedConstructor ?: run {
                // Looks up SceneBean(List, int, DefaultConstructorMarker) once and keeps it in
                // cachedConstructor for later calls.
                val intPrimitive = Int::class.javaPrimitiveType!!
                val localConstructor: Constructor<SceneBean> =
                        SceneBean::class.java.getDeclaredConstructor(List::class.java, intPrimitive,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }

                localConstructor
            }

            // With mask0 at -1, bit 0 is set, so the constructor ignores the null list and uses
            // emptyList().
            localConstructor.newInstance(
                /* p0 = */ list,
                /* p1 = */ mask0,
                /* p2 = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SceneBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scenario_list")
        // Always writes scenario_list, even when the list is empty.
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").
            append("SceneBean").append(')') }
}
