/*
 * Converts LoginParam objects to and from JSON objects with thirteen keys, using Moshi's reader
 * and writer. fromJson reads keys in any order and stores each value in a local variable, and a
 * bit mask records which keys appeared. When every key was present, it calls the LoginParam
 * constructor directly. Otherwise it calls a Kotlin default-argument constructor, found by
 * reflection and cached, and the mask tells that constructor which parameters take their defaults.
 * toJson always writes all thirteen keys in one fixed order, under the same names that fromJson
 * accepts.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoginParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginParam>() {
    /**
     * The position of each name in this list is the index that selectName returns, so it must line
     * up with the branches in fromJson; for example, "third_did" is index 4 and maps to androidId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
          "third_token", 
          "third_platform", 
          "email", 
          "password", 
          "third_did", 
          "d_name", 
          "sim_country", 
          "is_vpn", 
          "d_model", 
          "sys_version", 
          "lang", 
          "timezone", 
          "referrer"
    )

    /**
     * One String adapter serves all twelve string properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "thirdToken")

    /**
     * The primitive int adapter is used only for is_vpn.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
          emptySet(), "isVpn")

    @Volatile
    private var constructorCache: Constructor<LoginParam>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginParam)"

    /**
     * Unknown keys are skipped, and an explicit JSON null for a known key throws. When a key is
     * repeated, its last value wins, because the branch simply reassigns the variable.
     */
    override fun fromJson(reader: JsonReader): LoginParam {
        var thirdToken: String? = null
        var thirdPlatform: String? = null
        var email: String? = null
        var password: String? = null
        var androidId: String? = null
        var deviceName: String? = null
        var simCountry: String? = null
        // isVpn starts at 0 rather than null because the default-argument constructor takes a
        // primitive int. The 0 is only a placeholder and is ignored when bit 0x80 is still set.
        var isVpn: Int? = 0
        var dModel: String? = null
        var sysVersion: String? = null
        var lang: String? = null
        var timezone: String? = null
        var referrer: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its whole value, including any nested object or array, are
                    // consumed so that the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull builds an exception that names both the Kotlin property and
                    // the JSON key, so a null third_token fails at this point instead of falling
                    // back to a default.
                    thirdToken = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thirdToken", "third_token", reader)
                    // Each branch clears one bit. For example, -1 is 0xffffffff, and reading
                    // third_token turns it into 0xfffffffe.
                    mask1 = mask1 and (0x00000001).inv()
                }
                1 -> {
                    thirdPlatform = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thirdPlatform", "third_platform",
                                    reader)
                    mask1 = mask1 and (0x00000002).inv()
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                    mask1 = mask1 and (0x00000004).inv()
                }
                3 -> {
                    password = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("password", "password", reader)
                    mask1 = mask1 and (0x00000008).inv()
                }
                4 -> {
                    androidId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("androidId", "third_did", reader)
                    mask1 = mask1 and (0x00000010).inv()
                }
                5 -> {
                    deviceName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceName", "d_name", reader)
                    mask1 = mask1 and (0x00000020).inv()
                }
                6 -> {
                    simCountry = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("simCountry", "sim_country", reader)
                    mask1 = mask1 and (0x00000040).inv()
                }
                7 -> {
                    // A value that is not a JSON number fails inside intAdapter before the mask is
                    // touched.
                    isVpn = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isVpn", "is_vpn", reader)
                    mask1 = mask1 and (0x00000080).inv()
                }
                8 -> {
                    dModel = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dModel", "d_model", reader)
                    mask1 = mask1 and (0x00000100).inv()
                }
                9 -> {
                    sysVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sysVersion", "sys_version",
                                    reader)
                    mask1 = mask1 and (0x00000200).inv()
                }
                10 -> {
                    lang = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lang", "lang", reader)
                    mask1 = mask1 and (0x00000400).inv()
                }
                11 -> {
                    timezone = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                    mask1 = mask1 and (0x00000800).inv()
                }
                12 -> {
                    referrer = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("referrer", "referrer", reader)
                    mask1 = mask1 and (0x00001000).inv()
                }
            }
        }
        // This checks that the object closes here, and it leaves the reader positioned after the
        // object.
        reader.endObject()
        // All thirteen properties present: the primary constructor can be used
        if (mask1 == 0xffffe000.toInt()) {
            // With all thirteen bits cleared, each variable has been assigned a non-null value, so
            // every cast succeeds.
            return LoginParam(
                thirdToken = thirdToken as String,
                thirdPlatform = thirdPlatform as String,
                email = email as String,
                password = password as String,
                androidId = androidId as String,
                deviceName = deviceName as String,
                simCountry = simCountry as String,
                isVpn = isVpn as Int,
                dModel = dModel as String,
                sysVersion = sysVersion as String,
                lang = lang as String,
                timezone = timezone as String,
                referrer = referrer as String
            )
        } else {
            // The lookup matches the thirteen property types in declaration order, followed by an
            // int for the mask and the default-constructor marker type. For example, if only email
            // and password are missing, mask1 is 0xffffe00c, and the set bits 0x4 and 0x8 make
            // those two parameters take their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LoginParam> = this.constructorCache ?:
                    LoginParam::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, 
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is stored so that later partial objects skip the reflective
                // lookup.
                this.constructorCache = it
            }
            // Absent properties are passed as null, or 0 for isVpn, and their set mask bits cause
            // the constructor to replace them. The final null fills the marker parameter.
            return localConstructor.newInstance(
                    thirdToken,
                    thirdPlatform,
                    email,
                    password,
                    androidId,
                    deviceName,
                    simCountry,
                    isVpn,
                    dModel,
                    sysVersion,
                    lang,
                    timezone,
                    referrer,
                    mask1,
                    null 
            )
        }
    }

    /**
     * Fields are written unconditionally, so the output always contains all thirteen keys, even
     * when a value equals its default.
     */
    override fun toJson(writer: JsonWriter, value_: LoginParam?) {
        // A null value throws here. Callers that need to write null have to use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and under the same names, so toJson
        // output can be read back by fromJson.
        writer.name("third_token")
        stringAdapter.toJson(writer, value_.thirdToken)
        writer.name("third_platform")
        stringAdapter.toJson(writer, value_.thirdPlatform)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("third_did")
        stringAdapter.toJson(writer, value_.androidId)
        writer.name("d_name")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("sim_country")
        stringAdapter.toJson(writer, value_.simCountry)
        writer.name("is_vpn")
        intAdapter.toJson(writer, value_.isVpn)
        writer.name("d_model")
        stringAdapter.toJson(writer, value_.dModel)
        writer.name("sys_version")
        stringAdapter.toJson(writer, value_.sysVersion)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("referrer")
        stringAdapter.toJson(writer, value_.referrer)
        writer.endObject()
    }
}
