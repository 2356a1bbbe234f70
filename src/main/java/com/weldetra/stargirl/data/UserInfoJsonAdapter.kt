/*
 * Converts UserInfo to and from JSON objects for Moshi. fromJson matches each key against a fixed
 * option table, keeps the value in a local and clears one bit of a mask per key read. The mask
 * then picks between the primary constructor and the Kotlin defaults constructor, which fills each
 * unread key with its declared default. toJson writes all seventeen keys in the same order. The
 * three delegate adapters and the cached constructor are shared by every call on one instance.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * selectName returns the index in this table. Each when branch in fromJson, and the mask bit
     * it clears, depends on this order: the key at index i clears bit i. Reordering or inserting a
     * key means renumbering both the branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_buy_page_max_num",
        "ad_buy_page_num", "ad_chat_page_interval", "ad_normal_max_num", "ad_normal_num", "age",
        "fcm_tag", "gender", "head_img", "id", "name", "nsfw_status", "point", "card_num", "status",
        "email", "gender_filter")

    /**
     * One primitive int adapter serves every Int property. The trailing name is used in Moshi's
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "adBuyPageMaxNum")

    /**
     * Built as the parameterized type List<String>, so the elements are read as strings rather
     * than untyped values.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "fcmTag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "headImg")

    /**
     * Volatile, so a constructor looked up on one thread is seen by other threads. Two first calls
     * racing here may each look it up and store the same result.
     */
    @Volatile
    private var constructorCache: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        // Ints start at 0 and object fields start at null only as placeholders. A key left unread
        // keeps its mask bit set, and the defaults constructor then ignores the placeholder. So an
        // absent status still ends up as 1, not 0.
        var adBuyPageMaxNum: Int? = 0
        var adBuyPageNum: Int? = 0
        var adChatPageInterval: Int? = 0
        var adNormalMaxNum: Int? = 0
        var adNormalNum: Int? = 0
        var age: Int? = 0
        var fcmTag: List<String>? = null
        var gender: Int? = 0
        var headImg: String? = null
        var id: Int? = 0
        var name: String? = null
        var nsfw: Int? = 0
        var point: Int? = 0
        var cardNum: Int? = 0
        var status: Int? = 0
        var email: String? = null
        var genderFilter: Int? = 0
        // -1 has all 32 bits set, meaning nothing has been read yet. Bits 0 to 16 stand for the 17
        // keys in options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for an unknown key, so both the name and its whole value
                    // are skipped, nested content included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a key fails through Util.unexpectedNull rather than falling
                    // back to the default. A repeated key overwrites the earlier value and clears
                    // the same bit again.
                    adBuyPageMaxNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adBuyPageMaxNum",
                                    "ad_buy_page_max_num", reader)

                    // 0xfffffffe is -1 with only its lowest bit off, so this clears bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    adBuyPageNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adBuyPageNum",
                                    "ad_buy_page_num", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    adChatPageInterval = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adChatPageInterval",
                                    "ad_chat_page_interval", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    adNormalMaxNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adNormalMaxNum",
                                    "ad_normal_max_num", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    adNormalNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adNormalNum", "ad_normal_num",
                                    reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    age = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("age", "age", reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    fcmTag = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fcmTag", "fcm_tag",
                                    reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    gender = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gender", "gender", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    headImg = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headImg", "head_img",
                                    reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                    // For example, a body holding only id leaves the mask at 0xfffffdff, with just
                    // bit 9 cleared, which fails the check below.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    nsfw = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nsfw", "nsfw_status",
                                    reader)

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    point = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("point", "point", reader)

                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    cardNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardNum", "card_num",
                                    reader)

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    status = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status",
                                    reader)

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    email = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email",
                                    reader)

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    genderFilter = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("genderFilter",
                                    "gender_filter", reader)

                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        if (mask0 == 0xfffe0000.toInt()) {
            // 0xfffe0000 is -1 with bits 0 through 16 cleared. Reaching it means every local was
            // assigned a non-null value from JSON, so none of these casts can fail.
            return UserInfo(
                adBuyPageMaxNum as Int, adBuyPageNum as Int, adChatPageInterval as Int,
                adNormalMaxNum as Int, adNormalNum as Int, age as Int, fcmTag as List<String>,
                gender as Int, headImg as String, id as Int, name as String, nsfw as Int,
                point as Int, cardNum as Int, status as Int, email as String, genderFilter as Int
            )
        } else {
            // The field is read once into a local, so the null check and the later use see the
            // same reference.
            val localConstructor: Constructor<UserInfo>? = this.constructorCache
            // The defaults constructor takes the 17 properties in declaration order, then an int
            // mask, then a marker. This lookup must match that signature exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructor: Constructor<UserInfo> = localConstructor ?:
                    UserInfo::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        List::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorCache = it
                    }
            // The mask goes right after the properties. Each set bit tells the constructor to use
            // that property's default instead of the placeholder passed in, and the marker slot
            // takes null.
            return constructor.newInstance(
                adBuyPageMaxNum,
                adBuyPageNum,
                adChatPageInterval,
                adNormalMaxNum,
                adNormalNum,
                age,
                fcmTag,
                gender,
                headImg,
                id,
                name,
                nsfw,
                point,
                cardNum,
                status,
                email,
                genderFilter,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written whatever its value, so defaults such as 0 and empty strings appear
     * in the output.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, each through the adapter that matches its
        // property type.
        writer.name("ad_buy_page_max_num")
        intAdapter.toJson(writer, value_.adBuyPageMaxNum)
        writer.name("ad_buy_page_num")
        intAdapter.toJson(writer, value_.adBuyPageNum)
        writer.name("ad_chat_page_interval")
        intAdapter.toJson(writer, value_.adChatPageInterval)
        writer.name("ad_normal_max_num")
        intAdapter.toJson(writer, value_.adNormalMaxNum)
        writer.name("ad_normal_num")
        intAdapter.toJson(writer, value_.adNormalNum)
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("fcm_tag")
        listOfStringAdapter.toJson(writer, value_.fcmTag)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("head_img")
        stringAdapter.toJson(writer, value_.headImg)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nsfw_status")
        intAdapter.toJson(writer, value_.nsfwStatus)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("gender_filter")
        intAdapter.toJson(writer, value_.genderFilter)
        writer.endObject()
    }

    /**
     * This text identifies the adapter and its target type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfo)"
    }
}
