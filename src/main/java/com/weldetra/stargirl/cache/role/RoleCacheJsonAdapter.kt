/*
 * Converts RoleCache objects to and from JSON objects with 23 snake_case keys using Moshi. Reading
 * matches each key to its index in a fixed name list. It hands the value to a shared String, Int,
 * Boolean or List<BotCard> adapter and clears one mask bit for each key seen. After the object
 * closes, a mask with its low 23 bits all cleared means every property arrived, so the primary
 * constructor is called directly. Otherwise the defaults constructor is found by reflection,
 * stored in a volatile field and given the mask so that it fills the absent properties. Writing
 * always emits all 23 keys in the same order, and JSON nulls for any property are rejected on
 * read.
 */
package com.weldetra.stargirl.cache.role

import com.weldetra.stargirl.data.BotCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [RoleCache].
 */
class RoleCacheJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleCache>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson uses index i
     * both for its when branch and for mask bit 1 shl i; inserting, removing or reordering a name
     * shifts every later branch and bit, so this list, the branches and the final mask check must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "cache_id", "avatar",
            "id", "intimacy_value", "can_get_image",
            "scenario", "name",
            "card_num", "personality",
            "point", "gender",
            "is_collect", "background_img",
            "chat_mode", "chat_name",
            "chat_gender", "chat_dec",
            "user_name", "user_id",
            "tag_list",
            "unlock_card_num", "all_card_num",
            "card_list"
        )

    /**
     * A single String adapter decodes and encodes all ten string properties, tag_list included;
     * the third argument names only the first of them and does not restrict which fields share the
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cacheId")

    /**
     * Requested for the primitive int type and shared by all ten Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by can_get_image and chat_mode, the only two Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "canGetImage",
    )

    /**
     * Built from a parameterized List<BotCard> type so Moshi resolves an element adapter for
     * BotCard; only card_list uses it.
     */
    private val listOfBotCardAdapter: JsonAdapter<List<BotCard>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BotCard::class.java),
            emptySet(),
            "cards",
        )

    /**
     * Reflectively looked-up constructor taking the property mask, cached after first use.
     */
    @Volatile
    private var cachedConstructor: Constructor<RoleCache>? = null

    /**
     * Each local starts at a placeholder (0, false or null) that matters only when its key is
     * absent; its mask bit then stays set, and the defaults constructor replaces that argument
     * with the property's default instead of using the placeholder.
     */
    override fun fromJson(reader: JsonReader): RoleCache {
            var cacheId: String? = null
            var avatar: String? = null
            var id: Int? = 0
            var intimacyValue: Int? = 0
            var canGetImage: Boolean? = false

            var scenario: String? = null
            var name: String? = null
            var cardNum: Int? = 0
            var personality: String? = null

            var point: Int? = 0
            var gender: Int? = 0
            var isCollect: Int? = 0
            var bg: String? = null

            var mode: Boolean? = false
            var chatName: String? = null
            var chatGender: Int? = 0
            var chatDec: String? = null

            var userName: String? = null
            var userid: Int? = 0
            // Because the String adapter reads this key, tag_list must hold one JSON string; a
            // JSON array at that key fails inside stringAdapter.
            var tagList: String? = null // Note: adapter is for String

            var unlockCardNum: Int? = 0
            var allCardNum: Int? = 0
            var cardList: List<@JvmSuppressWildcards BotCard>? = null

            // Throws if the next token is not the start of an object, so a bare JSON null in place
            // of a whole RoleCache is not accepted here.
            reader.beginObject()

            // Bit i tracks option index i, and clearing all 23 bits leaves bits 23 to 31 set,
            // which gives 0xFF800000; with only avatar missing, bit 1 stays set and the mask ends
            // as 0xFF800002, which sends construction to the defaults path.
            var mask0 = -1 // Start with all bits set

            // Key order in the input does not matter because each key is matched by name; a
            // repeated key overwrites the earlier value, and its bit simply stays cleared.
            while (reader.hasNext()) {
                // selectName returns the index of the matched name in options, or -1 for any other
                // key.
                when (reader.selectName(this@RoleCacheJsonAdapter.options)) {
                    -1 -> {
                        // Both the name and its value must be consumed, so that the next
                        // selectName call starts at the following key rather than at this key's
                        // value.
                        reader.skipName()
                        reader.skipValue()
                    }
                    // Every branch has the same shape: decode with the shared adapter, turn a JSON
                    // null into the exception from Util.unexpectedNull naming the Kotlin property
                    // and JSON key, then clear this key's bit.
                    0 -> {
                        cacheId =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "cacheId",
                                    "cache_id",
                                    reader,
                                )
                        // 1.inv() has every bit set except bit 0, so the and clears only the
                        // cache_id bit and leaves the rest of the mask as it was.
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        avatar =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "avatar",
                                    "avatar",
                                    reader,
                                )
                        // 2 is bit 1, matching option index 1; each later branch uses the next
                        // power of two for the next index.
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        id =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("id", "id", reader)
                        // 4 is bit 2 for option index 2.
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        intimacyValue =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "intimacyValue",
                                    "intimacy_value",
                                    reader,
                                )
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        canGetImage =
                            this@RoleCacheJsonAdapter.booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "canGetImage",
                                    "can_get_image",
                                    reader,
                                )
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        scenario =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "scenario",
                                    "scenario",
                                    reader,
                                )
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        name =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("name", "name", reader)
                        // 64 is bit 6 for option index 6.
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        cardNum =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "cardNum",
                                    "card_num",
                                    reader,
                                )
                        mask0 = mask0 and 128.inv()
                    }
                    8 -> {
                        personality =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "personality",
                                    "personality",
                                    reader,
                                )
                        mask0 = mask0 and 256.inv()
                    }
                    9 -> {
                        point =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("point", "point", reader)
                        mask0 = mask0 and 512.inv()
                    }
                    10 -> {
                        gender =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("gender", "gender", reader)
                        mask0 = mask0 and 1024.inv()
                    }
                    11 -> {
                        isCollect =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "isCollect",
                                    "is_collect",
                                    reader,
                                )
                        mask0 = mask0 and 2048.inv()
                    }
                    12 -> {
                        bg =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "background",
                                    "background_img",
                                    reader,
                                )
                        // The Kotlin property is background while the JSON key is background_img;
                        // the null error names both.
                        mask0 = mask0 and 4096.inv()
                    }
                    13 -> {
                        mode =
                            this@RoleCacheJsonAdapter.booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "hasChatMode",
                                    "chat_mode",
                                    reader,
                                )
                        // The local mode feeds the property hasChatMode, read from the chat_mode
                        // key.
                        mask0 = mask0 and 8192.inv()
                    }
                    14 -> {
                        chatName =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "chatName",
                                    "chat_name",
                                    reader,
                                )
                        mask0 = mask0 and 16384.inv()
                    }
                    15 -> {
                        chatGender =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "chatGender",
                                    "chat_gender",
                                    reader,
                                )
                        mask0 = mask0 and 32768.inv()
                    }
                    16 -> {
                        chatDec =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "chatDec",
                                    "chat_dec",
                                    reader,
                                )
                        mask0 = mask0 and 65536.inv()
                    }
                    17 -> {
                        userName =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "userName",
                                    "user_name",
                                    reader,
                                )
                        mask0 = mask0 and 131072.inv()
                    }
                    18 -> {
                        userid =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "userId",
                                    "user_id",
                                    reader,
                                )
                        // The local userid feeds the property userId; 262144 is bit 18.
                        mask0 = mask0 and 262144.inv()
                    }
                    19 -> {
                        tagList =
                            this@RoleCacheJsonAdapter.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "roleTag",
                                    "tag_list",
                                    reader,
                                )
                        // The local tagList feeds the property roleTag.
                        mask0 = mask0 and 524288.inv()
                    }
                    20 -> {
                        unlockCardNum =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "unlockCardNum",
                                    "unlock_card_num",
                                    reader,
                                )
                        mask0 = mask0 and 1048576.inv()
                    }
                    21 -> {
                        allCardNum =
                            this@RoleCacheJsonAdapter.intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "allCardNum",
                                    "all_card_num",
                                    reader,
                                )
                        mask0 = mask0 and 2097152.inv()
                    }
                    22 -> {
                        // A JSON null is rejected as for every other key, but an empty JSON array
                        // is accepted and yields an empty list.
                        cardList =
                            this@RoleCacheJsonAdapter.listOfBotCardAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "cards",
                                    "card_list",
                                    reader,
                                )
                        // 4194304 is 1 shl 22, the highest bit the name list uses; bits above it
                        // are never cleared, which is why the all-present mask is 0xFF800000 and
                        // not 0.
                        mask0 = mask0 and 4194304.inv()
                    }
                }
            }
            // Consumes the closing brace so that a caller reading this object inside an array or a
            // parent object continues at the next token.
            reader.endObject()
            // All 23 properties present: call the primary constructor directly.
            return if (mask0 == 0xFF800000.toInt()) {
                // The casts cannot fail here, because every bit being cleared means every local
                // received a non-null decoded value; the unchecked warning comes from the cast to
                // List<BotCard>, whose element type is erased at runtime.
                @Suppress("UNCHECKED_CAST")
                RoleCache(
                    cacheId = cacheId as String,
                    avatar = avatar as String,
                    id = id as Int,
                    intimacyValue = intimacyValue as Int,
                    canGetImage = canGetImage as Boolean,
                    scenario = scenario as String,
                    name = name as String,
                    cardNum = cardNum as Int,
                    personality = personality as String,
                    point = point as Int,
                    gender = gender as Int,
                    isCollect = isCollect as Int,
                    background = bg as String,
                    hasChatMode = mode as Boolean,
                    chatName = chatName as String,
                    chatGender = chatGender as Int,
                    chatDec = chatDec as String,
                    userName = userName as String,
                    userId = userid as Int,
                    roleTag = tagList as String,
                    unlockCardNum = unlockCardNum as Int,
                    allCardNum = allCardNum as Int,
                    cards = cardList as List<BotCard>,
                )
            } else {
                // Some properties missing: the mask tells the defaults constructor which ones to fill in.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<RoleCache> =
                    this@RoleCacheJsonAdapter.cachedConstructor
                        ?: RoleCache::class.java
                            .getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Boolean::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                String::class.java,
                                Boolean::class.javaPrimitiveType,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java, Int::class.javaPrimitiveType,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also {
                                // Until this write is visible, concurrent first calls may each
                                // repeat the lookup and store equivalent constructors;
                                // getDeclaredConstructor throws NoSuchMethodException if RoleCache
                                // has no constructor with exactly these parameter types.
                                this@RoleCacheJsonAdapter
                                    .cachedConstructor = it
                            }
                // Arguments follow the parameter type list exactly: the 23 properties in
                // constructor order, then mask0, then null for the trailing Util.DEFAULT_CONSTRUCTOR_MARKER parameter.
                localConstructor.newInstance(
                    cacheId,
                    avatar,
                    id,
                    intimacyValue,
                    canGetImage,
                    scenario,
                    name,
                    cardNum,
                    personality,
                    point,
                    gender,
                    isCollect,
                    bg,
                    mode,
                    chatName,
                    chatGender,
                    chatDec,
                    userName,
                    userid,
                    tagList,
                    unlockCardNum,
                    allCardNum,
                    cardList,
                    mask0,
                    null,
                ) as RoleCache
            }
        }

    /**
     * Writes every property of a non-null RoleCache as one JSON object.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RoleCache?,
    ) {
        // A null value is not written as JSON null; callers need nullSafe() on this adapter for
        // that.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All 23 keys are always written, in the same order as options, so reading this output
        // back clears every bit and takes the direct-constructor path.
        writer.beginObject()
        writer.name("cache_id")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.cacheId)
        writer.name("avatar")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.avatar)
        writer.name("id")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("can_get_image")
        this@RoleCacheJsonAdapter.booleanAdapter.toJson(writer, value_.canGetImage)
        writer.name("scenario")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.scenario)
        writer.name("name")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.name)
        writer.name("card_num")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.cardNum)
        writer.name("personality")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.point)
        writer.name("gender")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.gender)
        writer.name("is_collect")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.isCollect)
        // The background property goes under background_img, the name read at option index 12.
        writer.name("background_img")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.background)
        writer.name("chat_mode")
        // hasChatMode is written under chat_mode.
        this@RoleCacheJsonAdapter.booleanAdapter.toJson(writer, value_.hasChatMode)
        writer.name("chat_name")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.chatName)
        writer.name("chat_gender")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.chatGender)
        writer.name("chat_dec")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.chatDec)
        writer.name("user_name")
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.userName)
        writer.name("user_id")
        // userId is written under user_id, the name read at option index 18.
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.userId)
        writer.name("tag_list")
        // roleTag is written as a single JSON string under tag_list, the same shape fromJson
        // expects.
        this@RoleCacheJsonAdapter.stringAdapter.toJson(writer, value_.roleTag)
        writer.name("unlock_card_num")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.unlockCardNum)
        writer.name("all_card_num")
        this@RoleCacheJsonAdapter.intAdapter.toJson(writer, value_.allCardNum)
        writer.name("card_list")
        // cards is written as a JSON array, with each element encoded by the BotCard adapter
        // resolved for the list.
        this@RoleCacheJsonAdapter.listOfBotCardAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed; calling toString() on the
     * literal returns the same string.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(RoleCache)"
            .toString()
}
