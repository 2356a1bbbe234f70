/*
 * Converts CreateJalroRex objects to and from a JSON object with twenty keys, using one delegate
 * adapter per value type, each taken once from the Moshi instance. toJson always writes every key
 * in a fixed order. fromJson reads keys in any order, rejects JSON null for every property, and
 * records each key it sees by clearing one bit of a mask. When all twenty keys were seen it calls
 * the primary constructor. Otherwise it calls a cached reflective constructor that also takes the
 * mask, so parameters whose bits stay set keep their declared defaults.
 */
package com.weldetra.stargirl.database.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CreateJalroRexJsonAdapter(moshi: Moshi) : JsonAdapter<CreateJalroRex>() {
    /**
     * Index order matters: selectName returns a key's position in this list, and fromJson's when
     * branches and mask bits are keyed to it, so id is index 0 with mask value 1 and scenario_list
     * is index 19 with mask value 524288. Adding, removing or reordering a key means changing all
     * three together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "nick_name", "avatar", "gender", "nsfw",
            "public", "category", "introduction", "search_tag", "description", "scenario", "first_message",
            "chat_example", "card_list", "create_id", "bot_id", "status", "statusReply", "create_time",
            "scenario_list")

    /**
     * Each delegate is shared by every property of its type; this one reads and writes id, gender,
     * category, create_id, bot_id and status.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickName")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "nsfw")

    /**
     * search_tag is a list of strings, and card_list and scenario_list below are lists of their
     * own element types, so each lookup needs a parameterized List type rather than a plain class.
     */
    val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

    val cardListAdapter: JsonAdapter<List<CreateCardInfo>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, CreateCardInfo::class.java), emptySet(), "cards")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")

    val scenListAdapter: JsonAdapter<List<CreateScen>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, CreateScen::class.java), emptySet(), "scenList")

    /**
     * Writes all twenty keys unconditionally, so the output is always a complete object that
     * fromJson can rebuild through the primary constructor. A null value throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CreateJalroRex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.cacheId)
        writer.name("nick_name")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("nsfw")
        booleanAdapter.toJson(writer, value_.nsfw)
        writer.name("public")
        booleanAdapter.toJson(writer, value_.isPublic)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("introduction")
        stringAdapter.toJson(writer, value_.introduction)
        writer.name("search_tag")
        stringListAdapter.toJson(writer, value_.searchTags)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("card_list")
        cardListAdapter.toJson(writer, value_.cardList)
        writer.name("create_id")
        intAdapter.toJson(writer, value_.createId)
        writer.name("bot_id")
        intAdapter.toJson(writer, value_.botId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("statusReply")
        stringAdapter.toJson(writer, value_.statusReply)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("scenario_list")
        scenListAdapter.toJson(writer, value_.scenarioList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateJalroRex {
        // The starting values for the primitives are placeholders only: if a key is absent, its
        // mask bit stays set and the value passed for it is ignored in favour of the parameter's
        // default.
        var cacheId: Int? = 0
        var nickName: String? = null
        var avatar: String? = null
        var gender: Int? = 0
        var nsfw: Boolean? = false
        var `public`: Boolean? = false
        var category: Int? = 0
        var introduction: String? = null
        var keywords: List<String>? = null
        var description: String? = null
        var scenario: String? = null
        var firstMessage: String? = null
        var dialogueExample: String? = null
        var cards: List<CreateCardInfo>? = null
        var createId: Int? = 0
        var botId: Int? = 0
        var status: Int? = 0
        var statusReply: String? = null
        var createTime: Long? = 0L
        var scenList: List<CreateScen>? = null
        // Starts as all ones, and each key read clears its own bit, so a set bit among the low
        // twenty marks an absent key. A repeated key overwrites the earlier value and clears the
        // same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here, as for every key below, throws an error naming both the
                    // property and the JSON key rather than storing null.
                    cacheId = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickName",
                            "nick_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
                            reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    gender = intAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender",
                            reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    nsfw = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("nsfw", "nsfw", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    `public` = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("public_", "public", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    category = intAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    introduction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intro",
                            "introduction", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    keywords = stringListAdapter.fromJson(reader) ?: throw unexpectedNull("keywords",
                            "search_tag", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("des",
                            "description", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scenario",
                            "scenario", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstMessage",
                            "first_message", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    dialogueExample = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dialogueExamole",
                            "chat_example", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    cards = cardListAdapter.fromJson(reader) ?: throw unexpectedNull("cards", "card_list", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    createId = intAdapter.fromJson(reader) ?: throw unexpectedNull("createId",
                            "create_id", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    botId = intAdapter.fromJson(reader) ?: throw unexpectedNull("botId", "bot_id",
                            reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                            reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    statusReply = stringAdapter.fromJson(reader) ?: throw unexpectedNull("statusReply",
                            "statusReply", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
                            "create_time", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    scenList = scenListAdapter.fromJson(reader) ?: throw unexpectedNull("scenList",
                            "scenario_list", reader)
                    mask0 = mask0 and 524288.inv()
                }
            }
        }
        reader.endObject()
        // All 20 properties were present, so the primary constructor can be used directly
        if (mask0 == 0xfff00000.toInt()) {
            // The !! operators cannot fail here, because each variable is non-null once its branch
            // has run, and the mask proves every branch ran.
            return CreateJalroRex(
                    cacheId = cacheId!!,
                    nickName = nickName!!,
                    avatar = avatar!!,
                    gender = gender!!,
                    nsfw = nsfw!!,
                    isPublic = `public`!!,
                    category = category!!,
                    introduction = introduction!!,
                    searchTags = keywords!!,
                    description = description!!,
                    scenario = scenario!!,
                    firstMessage = firstMessage!!,
                    chatExample = dialogueExample!!,
                    cardList = cards!!,
                    createId = createId!!,
                    botId = botId!!,
                    status = status!!,
                    statusReply = statusReply!!,
                    createTime = createTime!!,
                    scenarioList = scenList!!
            )
        } else {
            // The lookup finds the constructor that takes the twenty property types, then an Int
            // mask and a marker; Kotlin uses that constructor to apply defaults for parameters
            // whose mask bits are set. It is found once and kept in constructorRef for later
            // calls.
            val localConstructor: Constructor<CreateJalroRex> = this.constructorRef ?:CreateJalroRex::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {it -> this.constructorRef = it}
            // Arguments follow the property order, then mask0 and a null marker. Placeholder
            // values passed for absent keys are ignored. Example: the body {"id":5} clears only
            // the lowest bit, so id becomes 5 and the other nineteen take their defaults.
            return localConstructor.newInstance(cacheId, nickName, avatar, gender, nsfw, `public`,
                    category, introduction, keywords, description, scenario, firstMessage,
                    dialogueExample, cards, createId, botId, status, statusReply, createTime,
                    scenList, mask0, null)
        }
    }
    /**
     * Volatile so that a constructor stored by one thread is seen by others. If two threads reach
     * the lookup at once, both find the same constructor and store it, so the race only repeats
     * work.
     */
    @Volatile
    var constructorRef: Constructor<CreateJalroRex>? =
            null

    /**
     * Returns the fixed text GeneratedJsonAdapter(CreateJalroRex), built in a buffer that starts
     * at 36 characters.
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("CreateJalroRex").append(')')
        }
    }
}
