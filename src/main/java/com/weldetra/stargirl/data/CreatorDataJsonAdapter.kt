/*
 * Reads and writes CreatorData as a JSON object holding a role_list array and a user_info object.
 * Each Chatbot and the CreatorInfo are parsed by adapters taken from the given Moshi instance.
 * fromJson records seen keys in a bitmask and rejects explicit nulls. For missing keys it uses
 * Kotlin's default-argument constructor, so roleList becomes empty and userInfo a default
 * CreatorInfo.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see CreatorData
 */
class CreatorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatorData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("role_list", "user_info")

  /**
   * The List<Chatbot> type is built at runtime because generic element types are erased on the
   * JVM.
   */
  private val roleListAdapter: JsonAdapter<List<Chatbot>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Chatbot::class.java), emptySet(),
      "roleList")

  private val userInfoAdapter: JsonAdapter<CreatorInfo> = moshi.adapter(CreatorInfo::class.java,
      emptySet(), "userInfo")

  @Volatile
  private var constructorRef: Constructor<CreatorData>? = null

  public override fun fromJson(reader: JsonReader): CreatorData {
    var roleList: List<Chatbot>? = null
    var userInfo: CreatorInfo? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws a JsonDataException; only a missing key falls back to the default.
          roleList = roleListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleList",
              "role_list", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          userInfo = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo",
              "user_info", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both keys were read. With only user_info, mask0 is -3 and roleList defaults to
    // emptyList.
    if (mask0 == -4) {
      return CreatorData(
          roleList = roleList as List<Chatbot>,
          userInfo = userInfo as CreatorInfo
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they get their defaults
      val localConstructor: Constructor<CreatorData> = this.constructorRef
          ?: CreatorData::class.java.getDeclaredConstructor(List::class.java,
          CreatorInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          roleList,
          userInfo,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, role_list first, with no null checks since both properties are
   * non-null.
   */
  public override fun toJson(writer: JsonWriter, `value`: CreatorData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role_list")
    this.roleListAdapter.toJson(writer, value.roleList)
    writer.name("user_info")
    this.userInfoAdapter.toJson(writer, value.userInfo)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CreatorData").append(')') }
}
