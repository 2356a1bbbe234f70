/*
 * Converts ChatHis to and from JSON objects keyed by snake_case names, reusing Moshi's String and
 * Int adapters for every field. fromJson matches each key against a prepared options table and
 * records in a bit mask which fields arrived. It then calls the primary constructor when every key
 * was present. Otherwise it calls the Kotlin defaults constructor through a cached reflective
 * handle. toJson writes all nine fields every time, so default values are emitted rather than
 * omitted.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatHisJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatHis>() {
    /**
     * Option indexes 0 to 8 follow this list and must line up with the when branches in fromJson
     * and with the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c_time", "id",
            "result_url", "role_id", "status", "u_time", "user_id", "avatar", "role_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "cTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<ChatHis>? = null

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("ChatHis").append(')') }

    override fun fromJson(reader: JsonReader): ChatHis {
        var cTimeValue: String? = null
        // The Int holders start at 0 instead of null, but only the mask decides whether a
        // parameter takes its default.
        var idValue: Int? = 0
        var resultUrlValue: String? = null
        var roleIdValue: String? = null
        var statusValue: Int? = 0
        var uTimeValue: String? = null
        var userIdValue: String? = null
        var avatarValue: String? = null
        var roleNameValue: String? = null

        // Starts with all bits set, and field n clears bit n when it is read, so a bit still set
        // means "use the default". Example: JSON with only id and status clears bits 1 and 4,
        // leaving 0xffffffed.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an exception rather than replaced by
                    // the default. Only an absent key gets the default.
                    cTimeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cTime", "c_time", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    idValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    resultUrlValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resultUrl", "result_url", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    roleIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "roleId", "role_id", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    statusValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "status", "status", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    uTimeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime",
                            "u_time", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    userIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userId", "user_id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    avatarValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    roleNameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "roleName", "role_name", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key was present, so the
        // non-null assertions below hold.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatHis(
                cTime = cTimeValue!!,
                id = idValue!!,
                resultUrl = resultUrlValue!!,
                roleId = roleIdValue!!,
                status = statusValue!!,
                uTime = uTimeValue!!,
                userId = userIdValue!!,
                avatar = avatarValue!!,
                roleName = roleNameValue!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
                    ChatHis::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // so the nulls passed for unread strings are not used. The final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    cTimeValue,
                    idValue,
                    resultUrlValue,
                    roleIdValue,
                    statusValue,
                    uTimeValue,
                    userIdValue,
                    avatarValue,
                    roleNameValue,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatHis?) {
        // A null value throws here, so callers that need to write null must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c_time")
        stringAdapter.toJson(writer, value_.cTime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("result_url")
        stringAdapter.toJson(writer, value_.resultUrl)
        writer.name("role_id")
        stringAdapter.toJson(writer, value_.roleId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("u_time")
        stringAdapter.toJson(writer, value_.uTime)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("role_name")
        stringAdapter.toJson(writer, value_.roleName)
        writer.endObject()
    }
}
