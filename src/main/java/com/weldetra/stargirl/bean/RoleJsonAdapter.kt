/*
 * Reads and writes Role JSON for twelve keys. fromJson walks the object and decodes each
 * recognized key with one of six delegate adapters, several of which serve more than one field of
 * the same type. For each key it clears that key's bit in a twelve-bit mask. A complete object
 * goes to the regular Role constructor. Otherwise the default-argument constructor is found by
 * reflection once, cached, and given the mask, so absent fields take Role's defaults. toJson
 * writes every key in the same order as options.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleJsonAdapter (moshi: Moshi
): JsonAdapter<Role>() {

    /**
     * The position in this list is the selectName index used below and also the mask bit: index n
     * clears bit n.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("name", "card_num", "collect_num",
        "is_collect", "cover_image", "id", "avatar", "gender", "type", "personality", "user_info",
        "tag_list")

    /**
     * Also decodes personality.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * Shared by card_num, collect_num, id, gender and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "cardNum"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isCollect"
    )

    /**
     * Used for both cover_image and avatar.
     */
    private val coverAdapter: JsonAdapter<Cover> = moshi.adapter(
        Cover::class.java, emptySet(),
        "coverImage"
    )

    private val userInfoAdapter: JsonAdapter<Name> = moshi.adapter(
        Name::class.java, emptySet(),
        "userInfo"
    )

    /**
     * Parameterized List type, so each element is decoded as a RoleTag; the list is read into
     * roleTag and written from roleTags.
     */
    private val roleTagsAdapter: JsonAdapter<List<RoleTag>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RoleTag::class.java),
        emptySet(),
        "roleTags"
    )

    /**
     * Resolved lazily on the first incomplete object and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Role>? = null

    override fun fromJson(reader: JsonReader): Role {
        reader.beginObject();
        var name: String? = null
        // Primitive locals start at 0 or false; when their bit stays set, the constructor ignores
        // them and uses the defaults instead.
        var cardNum:Int=0
        var collNum:Int=0
        var isCollect:Boolean=false
        var coverImage:Cover?=null
        var id:Int =0
        var avatar:Cover?=null
        var gender:Int = 0
        var type:Int =0
        var personality: String? = null
        var userInfo:Name?=null
        var roleTag: List<RoleTag>?=null
        // Bits 0 through 11 start set, one per key.
        var mask = -1

        while (reader.hasNext()){
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Every recognized key rejects a JSON null with an error that names both the
                    // property and the JSON key, so a null never falls back to a default.
                    name = nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    cardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // Decoded into collNum, which fills the collectNum slot of the constructor.
                    collNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collectNum", "collect_num", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    isCollect = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    coverImage = coverAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverImage", "cover_image", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    avatar = coverAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    gender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    personality = nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userInfo", "user_info", reader)
                    mask = mask and 0x400.inv()
                }

                // tag_list fills the last constructor slot and clears bit 11 (0x800).
                11 -> {
                    roleTag = roleTagsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roleTags", "tag_list", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject();

        // -4096 is ~0xFFF, meaning all twelve keys arrived; the casts only narrow the nullable
        // locals, and all of them are assigned by this point.
        return if (mask == -4096) {
            Role(
                name as String, cardNum, collNum,
                isCollect, coverImage as Cover, id, avatar as Cover, gender, type,
                personality as String, userInfo as Name, roleTag as List<RoleTag>
            )
        } else {
            // 有字段缺失时，通过带掩码的合成构造函数使用默认值
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            Role::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.java,
                Int::class.java,
                Boolean::class.java,
                Cover::class.java,
                Int::class.java,
                Cover::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Name::class.java,
                List::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Bits still set mark absent keys. If an object lacks user_info and tag_list, bits 10
            // and 11 remain, the mask is -1024, and Role supplies those two defaults while the
            // null locals are ignored. The lookup above must list Role's twelve parameter types in
            // order, followed by the mask int and the marker, or it fails at run time.
            localConstructor.newInstance(
                name, cardNum, collNum,
                isCollect,coverImage, id, avatar, gender, type,
                personality, userInfo, roleTag, mask, null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Role?) {
        // Writing a null Role throws instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order, using the same shared delegates as reading.
        writer.beginObject();
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value_.collectNum)
        writer.name("is_collect")
        booleanAdapter.toJson(writer, value_.isCollect)
        writer.name("cover_image")
        coverAdapter.toJson(writer, value_.coverImage)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("avatar")
        coverAdapter.toJson(writer, value_.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("personality")
        nameAdapter.toJson(writer, value_.personality)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("tag_list")
        roleTagsAdapter.toJson(writer, value_.roleTags)
        writer.endObject();

    }

    /**
     * The capacity only sizes the builder, and the resulting text is always the same.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Role").append(')')
    }

}
