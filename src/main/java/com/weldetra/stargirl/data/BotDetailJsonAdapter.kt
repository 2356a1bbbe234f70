/*
 * Converts JSON objects to BotDetail and back with Moshi, mapping snake_case keys onto properties
 * that are sometimes named differently, such as collect_num to heatNum and point to resetPrice.
 * fromJson reads keys in any order and picks each value's adapter by the key's index in options.
 * It clears one bit of mask0 for each property it reads and skips unknown keys. When all 22 bits
 * are cleared it calls the primary constructor; otherwise it looks up the defaults constructor
 * once, caches it in constructorRef and passes the mask, so absent properties keep their defaults.
 * The order of options, the when branches, the mask bits and both constructor argument lists must
 * stay aligned.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.bean.Name
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BotDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BotDetail>() {
    @Volatile
    private var constructorRef: Constructor<BotDetail>? = null

    /**
     * Position i of each name here is when branch i in fromJson and bit i of mask0; for example
     * "id" is index 4, branch 4 and bit 0x10. Inserting or reordering a name shifts all three and
     * both constructor argument lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background_img",
        "avatar", "card_num", "all_card_num", "id", "intimacy_value", "collect_num",
        "is_collect", "name", "personality", "gender", "user_info", "unlock_card_num",
        "unlock_all_need_point", "tag_list", "scenario", "chat_name", "chat_gender",
        "point", "chat_dec", "can_get_image", "chat_model"
    )

    /**
     * One String adapter serves every String property; the third argument only names a property
     * for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "backgroundImg")

    private val imageUrlAdapter: JsonAdapter<ImageUrl> = moshi.adapter(ImageUrl::class.java,
        emptySet(), "avatar")

    /**
     * Adapter for the primitive int type, shared by every Int property in both fromJson and
     * toJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "cardNum")

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java,
        emptySet(), "creatorInfo")

    /**
     * The element type is built with Types.newParameterizedType so that Moshi can pick an adapter
     * for each ChatbotTag in the list.
     */
    private val chatbotTagsAdapter: JsonAdapter<List<ChatbotTag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatbotTag::class.java),
            emptySet(), "chatbotTag")

    /**
     * Primitive boolean adapter, used only for can_get_image.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "canGetImage")

    /**
     * An Any-typed adapter, so chat_model may hold a JSON value of any shape.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java,
        emptySet(), "chatModel")

    /**
     * Fixed label for printing the adapter itself; it does not describe any BotDetail value.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BotDetail)"

    /**
     * Expects the reader at the start of an object and consumes it through the closing brace. A
     * JSON null for any key except chat_model throws, and a key repeated in the input keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): BotDetail {
        var backgroundImg: String? = null
        var avatar: ImageUrl? = null
        // Int and Boolean slots start at 0 or false rather than null. When their key is absent,
        // that placeholder still reaches the defaults constructor but is ignored there because its
        // mask bit stays set.
        var cardNum: Int? = 0
        var allCardNum: Int? = 0
        var id: Int? = 0
        var intimacyNum: Int? = 0
        var heatNum: Int? = 0
        var isCollect: Int? = 0
        var name: String? = null
        var personality: String? = null
        var gender: Int? = 0
        var creatorInfo: Name? = null
        var unlockCardNum: Int? = 0
        var unlockAllGems: Int? = 0
        var chatbotTag: List<ChatbotTag>? = null
        var intro: String? = null
        var chatName: String? = null
        var chatGender: Int? = 0
        var resetPrice: Int? = 0
        var chatDec: String? = null
        var canGetImage: Boolean? = false
        var chatModel: Any? = null
        // Each bit cleared marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundImg", "background_img", reader)
                    // 0xfffffffe clears bit 0, and each later branch clears the next bit. After
                    // reading only background_img and id, mask0 is -1 with bits 0 and 4 cleared,
                    // which is 0xffffffee.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    avatar = imageUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    allCardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allCardNum", "all_card_num", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    intimacyNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intimacyNum", "intimacy_value", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    heatNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("heatNum", "collect_num", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isCollect = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    personality = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    gender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    creatorInfo = nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("creatorInfo", "user_info", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    unlockCardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unlockCardNum", "unlock_card_num", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    unlockAllGems = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unlockAllGems", "unlock_all_need_point", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    chatbotTag = chatbotTagsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatbotTag", "tag_list", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intro", "scenario", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    chatName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatName", "chat_name", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    chatGender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatGender", "chat_gender", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    resetPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resetPrice", "point", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    chatDec = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatDec", "chat_dec", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    canGetImage = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canGetImage", "can_get_image", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // A JSON null for chat_model is stored as null and still counts as present, so
                    // its bit is cleared.
                    chatModel = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // A key not listed in options is dropped together with its whole value, nested
                    // objects included, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffc00000 is -1 with bits 0 to 21 cleared, a state reached only when all 22 keys were
        // read. If only tag_list is absent, bit 14 stays set, mask0 is 0xffc04000 and the else
        // branch runs.
        if (mask0 == 0xffc00000.toInt()) {
            // Every property was present, so the primary constructor can be called directly.
            return BotDetail(
                backgroundImg = backgroundImg as String,
                avatar = avatar as ImageUrl,
                cardNum = cardNum as Int,
                allCardNum = allCardNum as Int,
                id = id as Int,
                intimacyNum = intimacyNum as Int,
                heatNum = heatNum as Int,
                isCollect = isCollect as Int,
                name = name as String,
                personality = personality as String,
                gender = gender as Int,
                creatorInfo = creatorInfo as Name,
                unlockCardNum = unlockCardNum as Int,
                unlockAllGems = unlockAllGems as Int,
                chatbotTag = chatbotTag as List<ChatbotTag>,
                intro = intro as String,
                chatName = chatName as String,
                chatGender = chatGender as Int,
                resetPrice = resetPrice as Int,
                chatDec = chatDec as String,
                canGetImage = canGetImage as Boolean,
                chatModel = chatModel
            )
        } else {
            // Some properties were missing; use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<BotDetail> = this.constructorRef
                ?: BotDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    ImageUrl::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Name::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the same order as the parameter types above. Next comes mask0,
            // whose set bits tell the constructor which arguments to replace with defaults, and
            // then null for the marker parameter. Reflection wraps any exception thrown by the
            // constructor in InvocationTargetException.
            return localConstructor.newInstance(
                backgroundImg,
                avatar,
                cardNum,
                allCardNum,
                id,
                intimacyNum,
                heatNum,
                isCollect,
                name,
                personality,
                gender,
                creatorInfo,
                unlockCardNum,
                unlockAllGems,
                chatbotTag,
                intro,
                chatName,
                chatGender,
                resetPrice,
                chatDec,
                canGetImage,
                chatModel,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key in the same order as options, with no skipping of
     * default values.
     */
    override fun toJson(writer: JsonWriter, value: BotDetail?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write for the writer to stay in a
        // valid state.
        writer.beginObject()
        writer.name("background_img")
        stringAdapter.toJson(writer, value.backgroundImg)
        writer.name("avatar")
        imageUrlAdapter.toJson(writer, value.avatar)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("all_card_num")
        intAdapter.toJson(writer, value.allCardNum)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacyNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.heatNum)
        writer.name("is_collect")
        intAdapter.toJson(writer, value.isCollect)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("user_info")
        nameAdapter.toJson(writer, value.creatorInfo)
        writer.name("unlock_card_num")
        intAdapter.toJson(writer, value.unlockCardNum)
        writer.name("unlock_all_need_point")
        intAdapter.toJson(writer, value.unlockAllGems)
        writer.name("tag_list")
        chatbotTagsAdapter.toJson(writer, value.chatbotTag)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.intro)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value.chatName)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value.chatGender)
        writer.name("point")
        intAdapter.toJson(writer, value.resetPrice)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value.chatDec)
        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value.canGetImage)
        writer.name("chat_model")
        anyAdapter.toJson(writer, value.chatModel)
        writer.endObject()
    }
}
