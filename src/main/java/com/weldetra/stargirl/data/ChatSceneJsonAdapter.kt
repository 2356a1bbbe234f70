/*
 * Converts between JSON objects with snake_case keys and ChatScene instances for Moshi. fromJson
 * reads keys in any order, skips unknown ones, and records in a bitmask which of the eight known
 * fields appeared. When all eight appeared it calls the ChatScene constructor directly; otherwise
 * it calls a defaults-aware constructor found by reflection and cached. toJson writes all eight
 * keys in a fixed order with the same per-type adapters and rejects a null value.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatSceneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatScene>() {
    // Cached constructor that takes the defaults bitmask, used when some fields are absent
    @Volatile
    private var constructorRef: Constructor<ChatScene>? = null

    /**
     * The index in this list is what selectName returns, so the when branches in fromJson and the
     * mask bits follow this order: first_message is bit 0x1, through type at bit 0x80.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "first_message",
            "id",
            "is_unlock",
            "point",
            "role_id",
            "scenario",
            "sort",
            "type"
        )
    /**
     * This is the only nullable adapter, so first_message may be JSON null, while the non-null
     * adapters below make fromJson throw on a null value for their fields.
     */
    private val firstMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstMsg")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isUnLock")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roleId")

    override fun fromJson(reader: JsonReader): ChatScene {
        reader.beginObject()
        // A bit still set means that field was absent and takes its default value
        var mask0 = -1
        var firstMessage: String? = null
        // These starting values only fill argument slots; for a field whose mask bit stays set,
        // the synthetic constructor uses ChatScene's own default instead.
        var id: Int? = 0
        var isUnLock: Boolean? = false
        var point: Int? = 0
        var roleId: String? = null
        var scenario: String? = null
        var sort: Int? = 0
        var type: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, both name and value, so they are ignored rather
                    // than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstMessage = firstMessageAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and clearing a bit that is
                    // already cleared changes nothing.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null here raises a JsonDataException that names both the Kotlin
                    // property and the JSON key, rather than falling back to the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isUnLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isUnLock", "is_unlock", reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "point", "point", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roleId", "role_id", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scenario", "scenario", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sort", "sort", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its low eight bits cleared is -256, meaning every key was present, so no
        // reflection is needed; the null checks in the branches guarantee the non-null casts hold.
        if (mask0 == -256) {
            return ChatScene(
                firstMessage,
                id!!,
                isUnLock!!,
                point!!.toInt(),
                roleId as String,
                scenario as String,
                sort!!.toInt(),
                type!!.toInt()
            )
        }
        // For example, a body missing only sort leaves mask0 at -256 or 0x40 = -192, so this path
        // runs. The constructor takes the eight fields, then the mask as an extra Int, then the
        // marker type; it is looked up once and then read from the volatile field.
        val localConstructor: Constructor<ChatScene> = this.constructorRef
            ?: ChatScene::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            firstMessage,
            id,
            isUnLock,
            point,
            roleId,
            scenario,
            sort,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatScene?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_message")
        firstMessageAdapter.toJson(writer, value.firstMsg)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_unlock")
        booleanAdapter.toJson(writer, value.isUnLock)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("role_id")
        stringAdapter.toJson(writer, value.roleId)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatScene)"
}
