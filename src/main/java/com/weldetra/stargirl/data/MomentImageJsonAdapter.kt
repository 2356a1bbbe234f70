/*
 * Maps a MomentImage to and from a JSON object with the keys role_id and chat_content. fromJson
 * reads the keys into locals and clears one bit of a mask per key seen. If both keys were seen, it
 * calls the normal constructor. Otherwise it calls a reflected constructor that takes the mask, so
 * the properties whose bits are still set get their defaults. toJson writes both keys every time.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("role_id", "chat_content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roleId")
    private val listAdapter: JsonAdapter<List<ChatMoment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChatMoment::class.java), emptySet(), "list"
    )

    @Volatile
    private var constructorRef: Constructor<MomentImage>? = null

    override fun fromJson(reader: JsonReader): MomentImage {
        var roleId: String? = null
        var chatContent: List<ChatMoment>? = null
        // Every property read clears its bit; bits still set make the default constructor use the defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws, but an absent key only leaves its bit set. A
                    // repeated key overwrites the earlier value.
                    roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    chatContent = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "chat_content", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is ...11111100, which is -4, so this branch runs only when
        // both keys appeared.
        if (mask0 == -4) {
            return MomentImage(roleId as String, chatContent as List<ChatMoment>)
        }
        // The constructor is looked up on first use and cached in the volatile field. Concurrent
        // first calls may each look it up, and the last write is kept.
        val localConstructor = constructorRef ?: MomentImage::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask selects which parameters take defaults, and the trailing null fills the marker
        // parameter. For example, if only role_id is read, the mask is -2, bit 1 stays set, and
        // list gets its default instead of the null local.
        return localConstructor.newInstance(roleId, chatContent, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MomentImage?) {
        var value: MomentImage? = value
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role_id")
        this.stringAdapter.toJson(writer, value.roleId)
        writer.name("chat_content")
        this.listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(MomentImage)") }
}
