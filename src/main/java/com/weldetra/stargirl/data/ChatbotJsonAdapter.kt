/*
 * Converts between JSON objects and Chatbot values for Moshi, using one nested adapter per value
 * type that the fields need. fromJson walks the object's keys and maps each known key through a
 * fixed option table to a local variable. It rejects null values and records in a bit mask which
 * of the 22 fields it saw. If every field was present it calls Chatbot's constructor directly;
 * otherwise it reflects once for Kotlin's default-argument constructor, caches it, and passes the
 * mask so the unseen fields are left to that constructor. toJson writes all 22 keys back under the
 * same JSON names.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.bean.Name
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Every nested adapter is resolved from the given Moshi in this constructor, so a failure to
 * obtain one surfaces when this adapter is created, not while parsing.
 */
public class ChatbotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Chatbot>() {
    /**
     * The position of each name is the number selectName returns and the when branches in fromJson
     * switch on, so inserting or reordering a name shifts every later branch; toJson writes the
     * same names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar",
        "avatar_detail", "background_img", "card_num", "collect_num", "cover_image",
        "first_message", "gender", "id", "intimacy_value", "is_collect", "is_vip",
        "name", "personality", "point", "role_id", "scenario", "show_id", "tag_list",
        "type", "user_id", "user_info")

    /**
     * Shared by avatar and cover_image, which both decode as ImageUrl.
     */
    private val avatarAdapter: JsonAdapter<ImageUrl> = moshi.adapter(ImageUrl::class.java,
        emptySet(), "avatar")

    /**
     * One String adapter serves all seven text fields: avatar_detail, background_img,
     * first_message, name, personality, scenario and show_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "avatarDetail")

    /**
     * Reused for the ten integer fields; is_vip goes through this adapter too, so it is read as a
     * JSON number, not a boolean.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "cardNum")

    /**
     * Used only for is_collect.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isCollect")

    /**
     * Built from the parameterized type List<ChatbotTag>, so Moshi supplies a list adapter whose
     * elements go through the adapter it has for ChatbotTag.
     */
    private val tagListAdapter: JsonAdapter<List<ChatbotTag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatbotTag::class.java), emptySet(), "chatBotTag")

    /**
     * Decodes the user_info object into a Name, which is stored as creatorInfo.
     */
    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(),
        "creatorInfo")

    @Volatile
    private var constructorCache: Constructor<Chatbot>? = null

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(Chatbot)": 21 characters of
     * prefix, 7 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Chatbot").append(')') }

    /**
     * Expects the reader to be positioned at a JSON object; any other token makes beginObject
     * throw before a field is read.
     */
    override fun fromJson(reader: JsonReader): Chatbot {
        // Object-typed fields start as null; when such a key is absent, the null is passed to the
        // reflective constructor together with a set mask bit for that slot.
        var avatar: ImageUrl? = null
        var avatarDetail: String? = null
        var backgroundImg: String? = null
        // Numeric and boolean locals start at 0 or false rather than null because the reflective
        // call passes them into primitive parameters, where a null argument could not be unboxed.
        var cardNum: Int? = 0
        var collectNum: Int? = 0
        var coverImage: ImageUrl? = null
        var firstMessage: String? = null
        var gender: Int? = 0
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var isCollect: Boolean? = false
        var isVip: Int? = 0
        var name: String? = null
        var personality: String? = null
        var point: Int? = 0
        var roleId: Int? = 0
        var scenario: String? = null
        var showId: String? = null
        var chatBotTag: List<ChatbotTag>? = null
        var type: Int? = 0
        var userId: Int? = 0
        var creatorInfo: Name? = null
        // Each bit cleared marks a parameter that was read from the JSON
        var mask0 = -1
        // beginObject and endObject bracket the loop, so the reader is left just past this object,
        // ready for whatever the caller reads next, such as the next element of a list.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 when
            // the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Every branch that meets an explicit JSON null throws the exception built by
                    // Util.unexpectedNull, naming both the Kotlin property and the JSON key; a
                    // null value is therefore not treated like an absent key.
                    avatar = avatarAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                    // Each branch clears bit i for option i; avatar is option 0, so it clears bit
                    // 0 (0xfffffffe). A key repeated in the object overwrites the earlier value
                    // and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    avatarDetail = stringAdapter.fromJson(reader)
                    if (avatarDetail == null) {
                        throw Util.unexpectedNull("avatarDetail", "avatar_detail", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                    if (backgroundImg == null) {
                        throw Util.unexpectedNull("backgroundImg", "background_img", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // All integer branches use the same intAdapter; card_num is option 3 and
                    // clears bit 3 (0xfffffff7).
                    cardNum = intAdapter.fromJson(reader)
                    if (cardNum == null) {
                        throw Util.unexpectedNull("cardNum", "card_num", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    collectNum = intAdapter.fromJson(reader)
                    if (collectNum == null) {
                        throw Util.unexpectedNull("collectNum", "collect_num", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // cover_image reuses the ImageUrl adapter and clears bit 5.
                    coverImage = avatarAdapter.fromJson(reader)
                    if (coverImage == null) {
                        throw Util.unexpectedNull("coverImage", "cover_image", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    firstMessage = stringAdapter.fromJson(reader)
                    if (firstMessage == null) {
                        throw Util.unexpectedNull("firstMessage", "first_message", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                    if (intimacyValue == null) {
                        throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // is_collect is the only field decoded as a Boolean.
                    isCollect = booleanAdapter.fromJson(reader)
                    if (isCollect == null) {
                        throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    isVip = intAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw Util.unexpectedNull("isVip", "is_vip", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    personality = stringAdapter.fromJson(reader)
                    if (personality == null) {
                        throw Util.unexpectedNull("personality", "personality", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "point", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    roleId = intAdapter.fromJson(reader)
                    if (roleId == null) {
                        throw Util.unexpectedNull("roleId", "role_id", reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    scenario = stringAdapter.fromJson(reader)
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    showId = stringAdapter.fromJson(reader)
                    if (showId == null) {
                        throw Util.unexpectedNull("showId", "show_id", reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // tag_list must be a JSON array whose elements decode as ChatbotTag; the list
                    // itself may not be null, though an empty array gives an empty list.
                    chatBotTag = tagListAdapter.fromJson(reader)
                    if (chatBotTag == null) {
                        throw Util.unexpectedNull("chatBotTag", "tag_list", reader)
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // user_info fills creatorInfo and clears bit 21, the highest of the 22 bits in
                    // use.
                    creatorInfo = nameAdapter.fromJson(reader)
                    if (creatorInfo == null) {
                        throw Util.unexpectedNull("creatorInfo", "user_info", reader)
                    }
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
            }
        }
        // Placed after the loop because hasNext turns false only at the closing brace, which
        // endObject then consumes.
        reader.endObject()
        // Reading all 22 fields clears bits 0 through 21, leaving -1 with its low 22 bits zero:
        // 0xFFC00000, which is -4194304 (minus 2 to the 22nd). Each absent key leaves its bit set
        // and sends control to the reflective branch; in the direct branch every cast holds
        // because each cleared bit means that branch ran and rejected null.
        if (mask0 == -4194304) {
            // Not using the default constructor
            return Chatbot(
                avatar = avatar as ImageUrl,
                avatarDetail = avatarDetail as String,
                backgroundImg = backgroundImg as String,
                cardNum = cardNum as Int,
                collectNum = collectNum as Int,
                coverImage = coverImage as ImageUrl,
                firstMessage = firstMessage as String,
                gender = gender as Int,
                id = id as Int,
                intimacyValue = intimacyValue as Int,
                isCollect = isCollect as Boolean,
                isVip = isVip as Int,
                name = name as String,
                personality = personality as String,
                point = point as Int,
                roleId = roleId as Int,
                scenario = scenario as String,
                showId = showId as String,
                chatBotTag = chatBotTag as List<ChatbotTag>,
                type = type as Int,
                userId = userId as Int,
                creatorInfo = creatorInfo as Name
            )
        } else {
            // Some parameters are missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<Chatbot> = this.constructorCache
                ?: Chatbot::class.java.getDeclaredConstructor(
                    ImageUrl::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ImageUrl::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Name::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // The reflected signature is the 22 field types, an Int for the mask and the
            // DefaultConstructorMarker class, so it must stay in step with Chatbot's constructor.
            // The trailing null fills the marker slot, and a set bit in mask0 asks Kotlin's
            // default handling to apply that parameter's default. For example, an object lacking
            // only tag_list gives mask0 0xFFC40000 (bit 18 set), and chatBotTag is passed as null.
            return localConstructor.newInstance(
                avatar,
                avatarDetail,
                backgroundImg,
                cardNum,
                collectNum,
                coverImage,
                firstMessage,
                gender,
                id,
                intimacyValue,
                isCollect,
                isVip,
                name,
                personality,
                point,
                roleId,
                scenario,
                showId,
                chatBotTag,
                type,
                userId,
                creatorInfo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property without exception, so the output always holds all 22 keys, in the same
     * order as options.
     */
    override fun toJson(writer: JsonWriter, value: Chatbot?) {
        // A null Chatbot is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() is how nullable positions are handled.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        // Each value goes through the same nested adapter that fromJson uses for that key, so the
        // names and value shapes written match what fromJson expects.
        this.avatarAdapter.toJson(writer, value.avatar)
        writer.name("avatar_detail")
        this.stringAdapter.toJson(writer, value.avatarDetail)
        writer.name("background_img")
        this.stringAdapter.toJson(writer, value.backgroundImg)
        writer.name("card_num")
        this.intAdapter.toJson(writer, value.cardNum)
        writer.name("collect_num")
        this.intAdapter.toJson(writer, value.collectNum)
        writer.name("cover_image")
        this.avatarAdapter.toJson(writer, value.coverImage)
        writer.name("first_message")
        this.stringAdapter.toJson(writer, value.firstMessage)
        writer.name("gender")
        this.intAdapter.toJson(writer, value.gender)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("intimacy_value")
        this.intAdapter.toJson(writer, value.intimacyValue)
        writer.name("is_collect")
        this.booleanAdapter.toJson(writer, value.isCollect)
        writer.name("is_vip")
        this.intAdapter.toJson(writer, value.isVip)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("personality")
        this.stringAdapter.toJson(writer, value.personality)
        writer.name("point")
        this.intAdapter.toJson(writer, value.point)
        writer.name("role_id")
        this.intAdapter.toJson(writer, value.roleId)
        writer.name("scenario")
        this.stringAdapter.toJson(writer, value.scenario)
        writer.name("show_id")
        this.stringAdapter.toJson(writer, value.showId)
        writer.name("tag_list")
        // The property chatBotTag is written under tag_list, and creatorInfo below is written
        // under user_info; renaming the key on one side only would stop output from reading back.
        this.tagListAdapter.toJson(writer, value.chatBotTag)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.userId)
        writer.name("user_info")
        this.nameAdapter.toJson(writer, value.creatorInfo)
        writer.endObject()
    }
}
