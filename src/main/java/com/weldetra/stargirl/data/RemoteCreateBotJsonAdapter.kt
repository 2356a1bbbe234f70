/*
 * Converts between a JSON object and RemoteCreateBot with Moshi, reading 25 snake_case keys into
 * locals and writing them back in a fixed order. fromJson matches each key by its index in options
 * and decodes it with one of four shared delegate adapters. It then clears that index's bit in
 * mask0. The finished mask chooses between a direct constructor call and a reflective call of
 * Kotlin's defaults constructor, which is looked up once and cached. Each property's options
 * index, mask bit and constructor position must stay in step, so adding, removing or reordering a
 * property means changing all three together, plus toJson.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.database.create.CreateScen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are fetched from the given Moshi once, when the adapter is constructed,
 * and then reused for every read and write.
 */
class RemoteCreateBotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteCreateBot>() {
    /**
     * Index i here is what selectName returns for that key, and fromJson ties it to bit 1 shl i of
     * mask0 and to constructor argument pi, so this order must match RemoteCreateBot's
     * constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar",
            "avatar_detail", "card_num", "collect_num", "bot_id", "bot_name", "c_time",
            "category", "chat_example", "description", "first_message", "gender", "id", "name",
            "personality", "privacy", "scenario_list", "reject_msg", "scenario", "status",
            "search_tag", "type", "u_time", "user_id", "cover_image")

    /**
     * One String adapter serves all thirteen string fields; the name argument is only the field
     * label Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "avatar")

    /**
     * Shared by all ten Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "cardNum")

    /**
     * Asks Moshi for an adapter of the parameterized type List<CreateScen>, so each element is
     * decoded by whatever adapter Moshi has for CreateScen.
     */
    private val scenarioListAdapter: JsonAdapter<List<CreateScen>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CreateScen::class.java),
            emptySet(), "scenarioList")

    /**
     * Decodes cover_image as a nested ImageUrl object through Moshi's adapter for that type.
     */
    private val coverImageAdapter: JsonAdapter<ImageUrl> = moshi.adapter(ImageUrl::class.java,
            emptySet(), "coverImage")

    @Volatile
    private var cachedConstructor: Constructor<RemoteCreateBot>? = null

    /**
     * Reads one JSON object whose keys may arrive in any order; unknown keys are skipped, and a
     * key repeated later overwrites the earlier value while its mask bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): RemoteCreateBot {
        var avatar: String? = null
        var avatarDetail: String? = null
        // Int locals start at 0 rather than null so that newInstance can still unbox them into the
        // constructor's primitive int parameters when their key is absent; the constructor ignores
        // the value in any slot whose mask bit is still set.
        var cardNum: Int? = 0
        var collectNum: Int? = 0
        var botId: Int? = 0
        var botName: String? = null
        var cTime: String? = null
        var category: Int? = 0
        var chatExample: String? = null
        var description: String? = null
        var firstMessage: String? = null
        var gender: Int? = 0
        var id: Int? = 0
        var name: String? = null
        var personality: String? = null
        var privacy: Int? = 0
        var scenarioList: List<CreateScen>? = null
        var rejectMsg: String? = null
        var scenario: String? = null
        var status: Int? = 0
        var searchTag: String? = null
        var type: Int? = 0
        var uTime: String? = null
        var userId: Int? = 0
        var coverImage: ImageUrl? = null
        // Starts with all 32 bits set, and each key read clears bit 1 shl index, so afterwards a
        // set bit among the low 25 marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped along with its whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the JSON key, unlike an absent key, which leaves the property to its
                    // default.
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
                            reader)
                    // Clears bit 0, matching avatar's index in options and its position in the
                    // constructor.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    avatarDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarDetail",
                            "avatar_detail", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum", "card_num",
                            reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectNum",
                            "collect_num", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    botName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botName", "bot_name",
                            reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time",
                            reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
                            reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatExample",
                            "chat_example", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage",
                            "first_message", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
                            reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality",
                            "personality", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    privacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy", "privacy",
                            reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    // The whole list is decoded in one call; a null list is an error, while an
                    // empty array gives an empty list.
                    scenarioList = scenarioListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioList",
                            "scenario_list", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    rejectMsg =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rejectMsg", "reject_msg",
                            reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario",
                            "scenario", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    searchTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTag",
                            "search_tag", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    uTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime", "u_time",
                            reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
                            reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    // cover_image must hold an object for ImageUrl's adapter; null is rejected
                    // like every other key, and bit 24 (0x1000000) is the highest bit used.
                    coverImage = coverImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
                            "cover_image", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()

        // Seeing all 25 keys clears bits 0 to 24 of -1, leaving only the top seven bits,
        // 0xFE000000, and every local then holds a non-null value. A missing key leaves its bit
        // set: with no avatar, mask0 is 0xFE000001, which fails this test and takes the reflective
        // path.
        return if (mask0 == 0xfe000000.toInt()) {
            // All parameters present
            @Suppress("UNCHECKED_CAST")
            RemoteCreateBot(
                avatar = avatar as String,
                avatarDetail = avatarDetail as String,
                cardNum = cardNum as Int,
                collectNum = collectNum as Int,
                botId = botId as Int,
                botName = botName as String,
                cTime = cTime as String,
                category = category as Int,
                chatExample = chatExample as String,
                description = description as String,
                firstMessage = firstMessage as String,
                gender = gender as Int,
                id = id as Int,
                name = name as String,
                personality = personality as String,
                privacy = privacy as Int,
                scenarioList = scenarioList as List<CreateScen>,
                rejectMsg = rejectMsg as String,
                scenario = scenario as String,
                status = status as Int,
                searchTag = searchTag as String,
                type = type as Int,
                uTime = uTime as String,
                userId = userId as Int,
                coverImage = coverImage as ImageUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RemoteCreateBot> = this.cachedConstructor ?: run {
                // Kotlin's defaults constructor takes the 25 declared parameters, then an int mask
                // and a DefaultConstructorMarker; Int parameters must be named with int's
                // primitive class, not the boxed Integer class.
                val intPrimitive = Int::class.javaPrimitiveType!!
                // This parameter list must match RemoteCreateBot's properties in order and type,
                // or getDeclaredConstructor throws NoSuchMethodException on the first object that
                // lacks a key.
                val localConstructor: Constructor<RemoteCreateBot> =
                        RemoteCreateBot::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, intPrimitive, intPrimitive,
                        intPrimitive, String::class.java, String::class.java, intPrimitive,
                        String::class.java, String::class.java, String::class.java, intPrimitive,
                        intPrimitive, String::class.java, String::class.java, intPrimitive,
                        List::class.java, String::class.java, String::class.java, intPrimitive,
                        String::class.java, intPrimitive, String::class.java, intPrimitive,
                        ImageUrl::class.java, intPrimitive, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.cachedConstructor = it }

                localConstructor
            }

            // Passes mask0 so that each parameter whose bit is still set takes its declared
            // default, and passes null for the marker argument.
            localConstructor.newInstance(
                /* p0 = */ avatar,
                /* p1 = */ avatarDetail,
                /* p2 = */ cardNum,
                /* p3 = */ collectNum,
                /* p4 = */ botId,
                /* p5 = */ botName,
                /* p6 = */ cTime,
                /* p7 = */ category,
                /* p8 = */ chatExample,
                /* p9 = */ description,
                /* p10 = */ firstMessage,
                /* p11 = */ gender,
                /* p12 = */ id,
                /* p13 = */ name,
                /* p14 = */ personality,
                /* p15 = */ privacy,
                /* p16 = */ scenarioList,
                /* p17 = */ rejectMsg,
                /* p18 = */ scenario,
                /* p19 = */ status,
                /* p20 = */ searchTag,
                /* p21 = */ type,
                /* p22 = */ uTime,
                /* p23 = */ userId,
                /* p24 = */ coverImage,
                /* p25 = */ mask0,
                /* p26 = */ null
            )
        }
    }

    /**
     * Writes every property under its JSON key in the same order as options, always emitting all
     * 25 keys; a null value throws, so callers needing nullable output wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RemoteCreateBot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value.avatarDetail)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)
        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)
        writer.name("bot_name")
        stringAdapter.toJson(writer, value.botName)
        writer.name("c_time")
        stringAdapter.toJson(writer, value.cTime)
        writer.name("category")
        intAdapter.toJson(writer, value.category)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value.chatExample)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("first_message")
        stringAdapter.toJson(writer, value.firstMessage)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("privacy")
        intAdapter.toJson(writer, value.privacy)
        writer.name("scenario_list")
        scenarioListAdapter.toJson(writer, value.scenarioList)
        writer.name("reject_msg")
        stringAdapter.toJson(writer, value.rejectMsg)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value.searchTag)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("u_time")
        stringAdapter.toJson(writer, value.uTime)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("cover_image")
        coverImageAdapter.toJson(writer, value.coverImage)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(RemoteCreateBot); 37 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").
            append("RemoteCreateBot").append(')') }
}
