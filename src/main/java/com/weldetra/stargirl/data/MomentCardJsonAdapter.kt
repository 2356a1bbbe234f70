/*
 * Converts MomentCard objects to and from JSON objects with eight keys. fromJson collects the
 * values into locals and clears one mask bit per key it reads. It then calls the primary
 * constructor when all eight keys are present, or otherwise calls a cached default-argument
 * constructor, so that missing keys take MomentCard's declared defaults. toJson writes all eight
 * keys in the same order as the options list.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MomentCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentCard>() {
    /**
     * The index of each name is the branch number in fromJson, so reordering this list requires
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
          "card_id", 
          "img_url", 
          "role_id", 
          "type", 
          "role_name", 
          "num", 
          "chat_rec", 
          "style"
    )

    /**
     * Shared by the four int properties card_id, role_id, type and num.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
          emptySet(), "cardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "imgUrl")

    /**
     * A parameterized List<ChatMoment> adapter, so that the elements of chat_rec are parsed as
     * ChatMoment objects and not as maps.
     */
    private val listOfChatMomentAdapter: JsonAdapter<List<ChatMoment>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ChatMoment::class.java), emptySet(), "momentLit")

    @Volatile
    private var constructorCache: Constructor<MomentCard>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MomentCard)"

    /**
     * Unknown keys are skipped, JSON null for a known key throws, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): MomentCard {
        // The int locals start at 0 only as placeholders for the primitive parameters. A
        // placeholder is ignored whenever its mask bit is still set.
        var cardId: Int? = 0
        var imgUrl: String? = null
        var roleId: Int? = 0
        var type: Int? = 0
        var name: String? = null
        var cardNum: Int? = 0
        var momentLit: List<ChatMoment>? = null
        var style: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index of the key, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardId", "card_id", reader)
                    // For example, reading card_id turns the mask from 0xffffffff into 0xfffffffe.
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    roleId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("roleId", "role_id", reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (0x00000008).inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "role_name", reader)
                    mask0 = mask0 and (0x00000010).inv()
                }
                5 -> {
                    cardNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardNum", "num", reader)
                    mask0 = mask0 and (0x00000020).inv()
                }
                6 -> {
                    // A chat_rec that is present but null throws instead of falling back to the
                    // empty list.
                    momentLit = listOfChatMomentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("momentLit",
                                    "chat_rec", reader)
                    mask0 = mask0 and (0x00000040).inv()
                }
                7 -> {
                    style = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("style", "style", reader)
                    mask0 = mask0 and (0x00000080).inv()
                }
            }
        }
        reader.endObject()
        // All eight properties present: the primary constructor can be used
        if (mask0 == 0xffffff00.toInt()) {
            // All eight low bits are cleared, so every local holds a non-null value read from the
            // JSON and the casts succeed.
            @Suppress("UNCHECKED_CAST")
            return MomentCard(
                cardId = cardId as Int,
                imgUrl = imgUrl as String,
                roleId = roleId as Int,
                type = type as Int,
                name = name as String,
                cardNum = cardNum as Int,
                momentLit = momentLit as List<ChatMoment>,
                style = style as String
            )
        } else {
            // The parameters are the eight property types, then an int for the mask, then the
            // marker type. For example, JSON without chat_rec leaves the mask at 0xffffff40, so
            // momentLit gets its default emptyList() while the other seven come from the JSON.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MomentCard> = this.constructorCache ?:
                    MomentCard::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, List::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Later calls with missing keys reuse this constructor.
                this.constructorCache = it
            }
            // Missing properties arrive as null or 0, and the constructor replaces each one whose
            // bit is set with the default declared in MomentCard. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    cardId,
                    imgUrl,
                    roleId,
                    type,
                    name,
                    cardNum,
                    momentLit,
                    style,
                    mask0,
                    null 
            )
        }
    }

    /**
     * Every key is written, including keys whose values equal their defaults, such as an empty
     * chat_rec list.
     */
    override fun toJson(writer: JsonWriter, value_: MomentCard?) {
        // Writing a null MomentCard requires the nullSafe wrapper. Without it, the call throws
        // here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        intAdapter.toJson(writer, value_.cardId)
        writer.name("img_url")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("role_id")
        intAdapter.toJson(writer, value_.roleId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("role_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("chat_rec")
        // Each ChatMoment is written through the list adapter, which produces a JSON array under
        // chat_rec.
        listOfChatMomentAdapter.toJson(writer, value_.momentLit)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
