/*
 * Converts ChatBotInfo to and from a JSON object. fromJson walks the object's keys and matches
 * each one against a fixed name list. It stores each decoded value in a local variable that starts
 * at the data class's default. toJson writes all seventeen keys in a fixed order. The Moshi
 * instance supplies the adapters for nested types and primitives once, at construction, and
 * properties of the same type share one adapter. isRefreshed is neither read nor written, so it
 * comes back false after a round trip.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatBotInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatBotInfo>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson
     * depend on this order. Inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "background_img",
        "can_get_image",
        "first_message",
        "id",
        "intimacy_value",
        "is_collect",
        "name",
        "gender",
        "personality",
        "point",
        "scenario",
        "chat_name",
        "chat_gender",
        "chat_dec",
        "user_info",
        "chat_model"
    )

    /**
     * All adapter lookups happen once, when this adapter is built, not on each read or write.
     */
    private val avatarAdapter: JsonAdapter<Cover> = moshi.adapter(
        Cover::class.java,
        emptySet(),
        "avatar"
    )

    /**
     * This one String adapter serves backgroundImg, firstMessage, name, personality, scenario,
     * chatName and chatDec.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "backgroundImg"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "canGetImage"
    )

    /**
     * This one Int adapter serves id, intimacyValue, isCollect, gender, point and chatGender.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val userInfoAdapter: JsonAdapter<Name> = moshi.adapter(
        Name::class.java,
        emptySet(),
        "userInfo"
    )

    /**
     * chatModel is typed Any?, so any JSON value is accepted here. It is the only property allowed
     * to be null.
     */
    private val chatModelAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "chatModel"
    )

    /**
     * A key absent from the input keeps its default. A key repeated in the input ends with the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): ChatBotInfo {
        reader.beginObject()

        // These seeds must match the data class defaults, such as chatGender starting at 1. The
        // constructor call below passes every argument, so the class's own defaults are never
        // used.
        var avatar: Cover = Cover()
        var backgroundImg: String = ""
        var canGetImage: Boolean = false
        var firstMessage: String = ""
        var id: Int = 0
        var intimacyValue: Int = 0
        var isCollect: Int = 0
        var chatName: String = ""
        var name: String = ""
        var gender: Int = 0
        var point: Int = 0
        var chatGender: Int = 1
        var personality: String = ""
        var scenario: String = ""
        var chatDec: String = ""
        var userInfo: Name = Name()
        var chatModel: Any? = null

        // A JSON null for any key except chat_model throws through Util.unexpectedNull, which
        // names both the Kotlin property and the JSON key. For example, {"name": null} fails
        // rather than leaving name as "".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                1 -> backgroundImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundImg", "background_img", reader)
                2 -> canGetImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canGetImage", "can_get_image", reader)
                3 -> firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage", "first_message", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                6 -> isCollect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                8 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                9 -> personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality", "personality", reader)
                10 -> point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
                11 -> scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                12 -> chatName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatName", "chat_name", reader)
                13 -> chatGender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatGender", "chat_gender", reader)
                14 -> chatDec = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatDec", "chat_dec", reader)
                15 -> userInfo = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo", "user_info", reader)
                // chat_model has no null check, so an explicit JSON null simply leaves chatModel
                // null.
                16 -> chatModel = chatModelAdapter.fromJson(reader)
                else -> {
                    // When a key is unknown, selectName does not consume the name. Both the name
                    // and its value must therefore be skipped to keep the reader aligned for the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field is passed explicitly, including the ones still holding their seed values.
        return ChatBotInfo(
            avatar = avatar,
            backgroundImg = backgroundImg,
            canGetImage = canGetImage,
            firstMessage = firstMessage,
            id = id,
            intimacyValue = intimacyValue,
            isCollect = isCollect,
            name = name,
            gender = gender,
            personality = personality,
            point = point,
            scenario = scenario,
            chatName = chatName,
            chatGender = chatGender,
            chatDec = chatDec,
            userInfo = userInfo,
            chatModel = chatModel
        )
    }

    /**
     * Writes every property, even ones equal to their defaults, so the output object always
     * carries the same seventeen keys in this order.
     */
    override fun toJson(writer: JsonWriter, value_: ChatBotInfo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)

        writer.name("background_img")
        stringAdapter.toJson(writer, value_.backgroundImg)

        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value_.canGetImage)

        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)

        writer.name("is_collect")
        intAdapter.toJson(writer, value_.isCollect)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)

        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)

        writer.name("point")
        intAdapter.toJson(writer, value_.point)

        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)

        writer.name("chat_name")
        stringAdapter.toJson(writer, value_.chatName)

        writer.name("chat_gender")
        intAdapter.toJson(writer, value_.chatGender)

        writer.name("chat_dec")
        stringAdapter.toJson(writer, value_.chatDec)

        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)

        writer.name("chat_model")
        chatModelAdapter.toJson(writer, value_.chatModel)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatBotInfo)"
}
