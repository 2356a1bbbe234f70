/*
 * Converts ChattingMsg objects to and from JSON objects with Moshi, mapping each of 54 snake_case
 * JSON keys to one property. fromJson walks the object once, decodes each recognised key with an
 * adapter shared by every property of that type, stores the value in a local variable, and clears
 * that key's bit in one of two 32-bit masks. Once the object closes, the masks choose how the
 * object is built. If every key was seen, the primary constructor is called; otherwise the Kotlin
 * default-argument constructor is used, found by reflection once and then cached, and it fills
 * absent properties with their declared defaults. toJson writes all 54 keys back in the same order
 * with the same adapters.
 */
package com.weldetra.stargirl.data

import com.weldetra.stargirl.bean.Name
import com.weldetra.stargirl.bean.Cover
import com.weldetra.stargirl.bean.RoleTag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All state except the lazily cached constructor is set once at construction, and each fromJson
 * call keeps its progress in local variables. The nested adapters are requested from the Moshi
 * instance here, so ImageUrl, Cover, Name and RoleTag must each be resolvable by that Moshi, or
 * building this adapter fails.
 */
class ChattingMsgJsonAdapter(moshi: Moshi) : JsonAdapter<ChattingMsg>() {
    /**
     * selectName returns the position of the matched key in this list, or -1 for any other key.
     * That position picks the when branch and the mask bit: positions 0 to 31 map to bits 0 to 31
     * of mask0, and positions 32 to 53 map to bits 0 to 21 of mask1. For example, "ai_type" is
     * position 7 and clears bit 7 of mask0, while "is_vip" is position 33 and clears bit 1 of
     * mask1. Reordering or inserting a key means renumbering the branches, the masks and the
     * constructor arguments together.
     */
    private val options = JsonReader.Options.of(
        "id", "avatar", "name", "last_reply", "unread_num", "u_time", "last_reply_time_int", "ai_type", 
        "app_id", "app_name", "avatar_detail", "background_img", "bot_id", "brainwash_template_id", 
        "c_time", "card_num", "category", "chat_dec", "chat_example", "chat_gender", "chat_model", 
        "chat_name", "chat_num", "click_num", "collect_num", "cover_image", "description", "draft_id", 
        "first_message", "gender", "intimacy_value", "is_collect", "is_translate", "is_vip", 
        "last_chat_id", "last_reply_time", "min_chat_num", "personality", "point", "pro_point", 
        "really_collect_num", "role", "scenario", "score", "search_tag", "show_id", "sort", "star", 
        "status", "tag_id_string", "type", "user_id", "user_info", "tag_list"
    )

    /**
     * One Int adapter serves every Int property, not only id. The last argument is only a label
     * for Moshi's messages. Any null it yields is turned into an error by the guard in each branch
     * below.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * Decodes the avatar key into ImageUrl with whatever adapter the Moshi instance supplies for
     * that type.
     */
    private val imageUrlAdapter = moshi.adapter<ImageUrl>(ImageUrl::class.java, emptySet(), "avatar")
    /**
     * Shared by all String properties, including latestMsg, uTime and both time strings. Apart
     * from its label, nothing ties it to name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Only lastTime, read from last_reply_time_int, is a Long. Every other number key is read
     * through intAdapter as an Int.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "lastTime")
    /**
     * Reads chat_model as an object whose keys and values are both strings. It is the one property
     * whose JSON null is accepted by fromJson.
     */
    private val mapAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "chatModel"
    )
    /**
     * The JSON shape of cover_image is decided by the Cover adapter Moshi provides, not by this
     * class.
     */
    private val coverAdapter = moshi.adapter<Cover>(Cover::class.java, emptySet(), "coverImage")
    /**
     * is_collect is the only Boolean property; the similar-looking is_translate and is_vip keys
     * are read as Int.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCollect")
    /**
     * Name is the type of userInfo, which is read from the user_info key.
     */
    private val nameAdapter = moshi.adapter<Name>(Name::class.java, emptySet(), "userInfo")
    /**
     * Built from the parameterized type List<RoleTag>, so each list element goes through Moshi's
     * RoleTag adapter.
     */
    private val roleTagListAdapter = moshi.adapter<List<RoleTag>>(
        Types.newParameterizedType(List::class.java, RoleTag::class.java),
        emptySet(), "tagList"
    )

    // Cached synthetic constructor that applies Kotlin default values
    @Volatile
    private var constructorRef: Constructor<ChattingMsg>? = null

    /**
     * Reads one JSON object into a ChattingMsg, and the reader must be positioned at the start of
     * that object. Keys may arrive in any order, may repeat, and may be missing; unknown keys are
     * skipped. When a key repeats, the later value overwrites the earlier one. A JSON null for any
     * key except chat_model throws the exception built by Util.unexpectedNull, which names both
     * the Kotlin property and the JSON key, and the read stops there.
     */
    override fun fromJson(reader: JsonReader): ChattingMsg {
        // These starting values are placeholders, passed to the default-argument constructor for
        // absent keys, where a set mask bit tells it to ignore them. Int, Long and Boolean locals
        // start non-null because those parameters are primitives there, and reflection cannot
        // unbox null into a primitive slot. Object-typed locals may stay null.
        var id: Int? = 0
        var avatar: ImageUrl? = null
        var name: String? = null
        var latestMsg: String? = null
        var unreadNum: Int? = 0
        var uTime: String? = null
        var lastTime: Long? = 0L
        var aiType: Int? = 0
        var appId: Int? = 0
        var appName: String? = null
        var avatarDetail: String? = null
        var backgroundImg: String? = null
        var botId: Int? = 0
        var brainwashTemplateId: Int? = 0
        var cTime: String? = null
        var cardNum: Int? = 0
        var category: Int? = 0
        var chatDec: String? = null
        var chatExample: String? = null
        var chatGender: Int? = 0
        var chatModel: Map<String, String>? = null
        var chatName: String? = null
        var chatNum: Int? = 0
        var clickNum: Int? = 0
        var collectNum: Int? = 0
        var coverImage: Cover? = null
        var description: String? = null
        var draftId: Int? = 0
        var firstMessage: String? = null
        var gender: Int? = 0
        var intimacyValue: Int? = 0
        var isCollect: Boolean? = false
        var isTranslate: Int? = 0
        var isVip: Int? = 0
        var lastChatId: Int? = 0
        var lastReplyTime: String? = null
        var minChatNum: Int? = 0
        var personality: String? = null
        var point: Int? = 0
        var proPoint: Int? = 0
        var reallyCollectNum: Int? = 0
        var role: String? = null
        var scenario: String? = null
        var score: Int? = 0
        var searchTag: String? = null
        var showId: Int? = 0
        var sort: Int? = 0
        var star: Int? = 0
        var status: Int? = 0
        var tagIdString: String? = null
        var type: Int? = 0
        var userId: Int? = 0
        var userInfo: Name? = null
        var tagList: List<RoleTag>? = null
        // A bit is cleared for every property read; set bits tell the synthetic constructor to use the default
        var mask0 = -1
        // mask1 covers only the 22 keys at positions 32 to 53. Its bits 22 to 31 are never
        // cleared, so after a complete read it equals 0xffc00000 rather than 0.
        var mask1 = -1

        // beginObject throws if the next token does not start an object, so an array or scalar
        // here aborts the read before any property is set.
        reader.beginObject()
        while (reader.hasNext()) {
            // When the next key matches one of the options, selectName consumes it. When it
            // returns -1, the name is left unread for the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch decodes with the adapter for its type, turns a null result into
                    // an error naming the property and JSON key, and then clears its bit so the
                    // build step knows the value came from JSON.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // (1 shl 0).inv() is all ones except bit 0. AND-ing with it clears only that
                    // bit, and doing so again changes nothing, so a repeated id key leaves mask0
                    // unchanged.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    avatar = imageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // last_reply is stored in latestMsg, so the property name and the JSON name
                    // differ, and the error message carries both.
                    latestMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestMsg", "last_reply", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    unreadNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadNum", "unread_num", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    uTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime", "u_time", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // last_reply_time_int feeds the Long lastTime. The string key last_reply_time,
                    // at position 35, feeds the separate property lastReplyTime.
                    lastTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTime", "last_reply_time_int", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    aiType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aiType", "ai_type", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    appId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "app_name", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    avatarDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarDetail", "avatar_detail", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    backgroundImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundImg", "background_img", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    brainwashTemplateId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brainwashTemplateId", "brainwash_template_id", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    chatDec = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatDec", "chat_dec", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatExample", "chat_example", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    chatGender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatGender", "chat_gender", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    // Unlike every other branch, there is no null guard here. "chat_model": null
                    // stores null and still clears bit 20, so the null reaches whichever
                    // constructor is used.
                    chatModel = mapAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    chatName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatName", "chat_name", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    chatNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatNum", "chat_num", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    clickNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickNum", "click_num", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectNum", "collect_num", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    coverImage = coverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage", "cover_image", reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    draftId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("draftId", "draft_id", reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage", "first_message", reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    isCollect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    // 1 shl 31 is the sign bit, Int.MIN_VALUE, so its inverse is 0x7fffffff. This
                    // clears the last free bit of mask0, and the next key moves on to mask1.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    isTranslate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTranslate", "is_translate", reader)
                    // From position 32 the bit index restarts at 0 in mask1, so the bit is the key
                    // position minus 32. For example, tag_list at position 53 uses bit 21.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    isVip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    lastChatId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChatId", "last_chat_id", reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    lastReplyTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastReplyTime", "last_reply_time", reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    minChatNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minChatNum", "min_chat_num", reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                39 -> {
                    proPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proPoint", "pro_point", reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
                40 -> {
                    reallyCollectNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reallyCollectNum", "really_collect_num", reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }
                41 -> {
                    role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }
                42 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                    mask1 = mask1 and (1 shl 10).inv()
                }
                43 -> {
                    score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                    mask1 = mask1 and (1 shl 11).inv()
                }
                44 -> {
                    searchTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTag", "search_tag", reader)
                    mask1 = mask1 and (1 shl 12).inv()
                }
                45 -> {
                    showId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showId", "show_id", reader)
                    mask1 = mask1 and (1 shl 13).inv()
                }
                46 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                    mask1 = mask1 and (1 shl 14).inv()
                }
                47 -> {
                    star = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star", "star", reader)
                    mask1 = mask1 and (1 shl 15).inv()
                }
                48 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask1 = mask1 and (1 shl 16).inv()
                }
                49 -> {
                    tagIdString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIdString", "tag_id_string", reader)
                    mask1 = mask1 and (1 shl 17).inv()
                }
                50 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }
                51 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask1 = mask1 and (1 shl 19).inv()
                }
                52 -> {
                    userInfo = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo", "user_info", reader)
                    mask1 = mask1 and (1 shl 20).inv()
                }
                53 -> {
                    // Decodes the whole tag_list array with roleTagListAdapter. A JSON null for
                    // the list itself is rejected like other keys, while any rule for null
                    // elements belongs to that adapter.
                    tagList = roleTagListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagList", "tag_list", reader)
                    mask1 = mask1 and (1 shl 21).inv()
                }
                -1 -> {
                    // For an unrecognised key, selectName left the name unread. The name and then
                    // its whole value, including any nested object or array, are skipped so the
                    // reader lines up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the object must end here, or endObject throws.
        reader.endObject()

        // Both checks hold only when all 54 keys were seen at least once. For example, if only
        // tag_list is missing, mask1 keeps bit 21 set and equals 0xffe00000, so the read goes to
        // the default-argument constructor instead. The casts below cannot fail, since every
        // branch that cleared a bit stored a non-null value. The one exception is chatModel, which
        // is passed without a cast.
        if (mask0 == 0 && mask1 == 0xffc00000.toInt()) {
            // Every property was present, so the primary constructor can be called directly
            return ChattingMsg(
                id = id as Int,
                avatar = avatar as ImageUrl,
                name = name as String,
                latestMsg = latestMsg as String,
                unreadNum = unreadNum as Int,
                uTime = uTime as String,
                lastTime = lastTime as Long,
                aiType = aiType as Int,
                appId = appId as Int,
                appName = appName as String,
                avatarDetail = avatarDetail as String,
                backgroundImg = backgroundImg as String,
                botId = botId as Int,
                brainwashTemplateId = brainwashTemplateId as Int,
                cTime = cTime as String,
                cardNum = cardNum as Int,
                category = category as Int,
                chatDec = chatDec as String,
                chatExample = chatExample as String,
                chatGender = chatGender as Int,
                chatModel = chatModel,
                chatName = chatName as String,
                chatNum = chatNum as Int,
                clickNum = clickNum as Int,
                collectNum = collectNum as Int,
                coverImage = coverImage as Cover,
                description = description as String,
                draftId = draftId as Int,
                firstMessage = firstMessage as String,
                gender = gender as Int,
                intimacyValue = intimacyValue as Int,
                isCollect = isCollect as Boolean,
                isTranslate = isTranslate as Int,
                isVip = isVip as Int,
                lastChatId = lastChatId as Int,
                lastReplyTime = lastReplyTime as String,
                minChatNum = minChatNum as Int,
                personality = personality as String,
                point = point as Int,
                proPoint = proPoint as Int,
                reallyCollectNum = reallyCollectNum as Int,
                role = role as String,
                scenario = scenario as String,
                score = score as Int,
                searchTag = searchTag as String,
                showId = showId as Int,
                sort = sort as Int,
                star = star as Int,
                status = status as Int,
                tagIdString = tagIdString as String,
                type = type as Int,
                userId = userId as Int,
                userInfo = userInfo as Name,
                tagList = tagList as List<RoleTag>
            )
        } else {
            // Looks up the constructor that takes, in order, the 54 properties in declaration
            // order, then one Int mask per 32 properties, then the marker type that tells it apart
            // from other overloads. The type list must match ChattingMsg's constructor exactly:
            // Map and List as raw classes, and the numbers and Boolean as primitives. Any mismatch
            // throws NoSuchMethodException on the first incomplete read. Concurrent first calls
            // may each perform the lookup and store an equal constructor in constructorRef.
            val localConstructor: Constructor<ChattingMsg> = this.constructorRef
                ?: ChattingMsg::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    ImageUrl::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Cover::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Name::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes every local, placeholders included, then mask0 and mask1, whose set bits name
            // the parameters to replace with their declared defaults, then null for the marker.
            // For example, an object with only id and name gives mask0 = 0xfffffffa and mask1 =
            // -1. Only id and name then keep their read values, and every other property takes its
            // default. Exceptions thrown inside the constructor reach the caller wrapped by
            // reflection.
            return localConstructor.newInstance(
                id,
                avatar,
                name,
                latestMsg,
                unreadNum,
                uTime,
                lastTime,
                aiType,
                appId,
                appName,
                avatarDetail,
                backgroundImg,
                botId,
                brainwashTemplateId,
                cTime,
                cardNum,
                category,
                chatDec,
                chatExample,
                chatGender,
                chatModel,
                chatName,
                chatNum,
                clickNum,
                collectNum,
                coverImage,
                description,
                draftId,
                firstMessage,
                gender,
                intimacyValue,
                isCollect,
                isTranslate,
                isVip,
                lastChatId,
                lastReplyTime,
                minChatNum,
                personality,
                point,
                proPoint,
                reallyCollectNum,
                role,
                scenario,
                score,
                searchTag,
                showId,
                sort,
                star,
                status,
                tagIdString,
                type,
                userId,
                userInfo,
                tagList,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes value as one JSON object containing all 54 keys, in the order and with the names used
     * by options. Because every key is written, reading the output back through fromJson takes the
     * primary-constructor path. Nested ImageUrl, Cover, Name and RoleTag values are written by
     * Moshi's adapters for those types.
     */
    override fun toJson(writer: JsonWriter, value: ChattingMsg?) {
        // A null ChattingMsg is refused rather than written as JSON null. Callers that need null
        // support must wrap this adapter with nullSafe(), as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("avatar")
        imageUrlAdapter.toJson(writer, value.avatar)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("last_reply")
        stringAdapter.toJson(writer, value.latestMsg)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.name("u_time")
        stringAdapter.toJson(writer, value.uTime)
        writer.name("last_reply_time_int")
        longAdapter.toJson(writer, value.lastTime)
        writer.name("ai_type")
        intAdapter.toJson(writer, value.aiType)
        writer.name("app_id")
        intAdapter.toJson(writer, value.appId)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value.avatarDetail)
        writer.name("background_img")
        stringAdapter.toJson(writer, value.backgroundImg)
        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)
        writer.name("brainwash_template_id")
        intAdapter.toJson(writer, value.brainwashTemplateId)
        writer.name("c_time")
        stringAdapter.toJson(writer, value.cTime)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("category")
        intAdapter.toJson(writer, value.category)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value.chatDec)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value.chatExample)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value.chatGender)
        writer.name("chat_model")
        // chatModel may be null here, and how mapAdapter writes that null decides how chat_model
        // appears in the output.
        mapAdapter.toJson(writer, value.chatModel)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value.chatName)
        writer.name("chat_num")
        intAdapter.toJson(writer, value.chatNum)
        writer.name("click_num")
        intAdapter.toJson(writer, value.clickNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)
        writer.name("cover_image")
        coverAdapter.toJson(writer, value.coverImage)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("draft_id")
        intAdapter.toJson(writer, value.draftId)
        writer.name("first_message")
        stringAdapter.toJson(writer, value.firstMessage)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacyValue)
        writer.name("is_collect")
        booleanAdapter.toJson(writer, value.isCollect)
        writer.name("is_translate")
        intAdapter.toJson(writer, value.isTranslate)
        writer.name("is_vip")
        intAdapter.toJson(writer, value.isVip)
        writer.name("last_chat_id")
        intAdapter.toJson(writer, value.lastChatId)
        writer.name("last_reply_time")
        stringAdapter.toJson(writer, value.lastReplyTime)
        writer.name("min_chat_num")
        intAdapter.toJson(writer, value.minChatNum)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("pro_point")
        intAdapter.toJson(writer, value.proPoint)
        writer.name("really_collect_num")
        intAdapter.toJson(writer, value.reallyCollectNum)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value.searchTag)
        writer.name("show_id")
        intAdapter.toJson(writer, value.showId)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("star")
        intAdapter.toJson(writer, value.star)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("tag_id_string")
        stringAdapter.toJson(writer, value.tagIdString)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_info")
        nameAdapter.toJson(writer, value.userInfo)
        writer.name("tag_list")
        roleTagListAdapter.toJson(writer, value.tagList)
        writer.endObject()
    }

    /**
     * Fixed label returned whenever this adapter is printed, such as in Moshi's messages; it does
     * not depend on any instance state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChattingMsg)"
}
