/*
 * Reads and writes RemoteCard with Moshi's streaming API, using one String adapter and one Int
 * adapter for all nine properties. fromJson walks the object once and tracks in a bit mask which
 * properties arrived. It calls the primary constructor when all of them did, and otherwise the
 * reflected defaults constructor, which is cached in a field after first use. toJson emits every
 * property under its JSON name.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCard>() {
  /**
   * fromJson relies on this order: index n selects branch n and clears bit 1 shl n, so c_time is
   * bit 0x1 and u_time is bit 0x100.
   */
  private val options: Options = Options.of("c_time", "id", "img_detail", "img_url",
      "intimacy_value", "point", "role_id", "status", "u_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Stays null until the first incomplete object is decoded; after that, every such call reuses
   * the cached Constructor.
   */
  @Volatile private var constructor: Constructor<RemoteCard>? = null

  override fun fromJson(reader: JsonReader): RemoteCard {
    var cTime: String? = null
    var id: Int? = 0
    var imgDetail: String? = null
    var imgUrl: String? = null
    var intimacyValue: Int? = 0
    var point: Int? = 0
    var roleId: Int? = 0
    var status: Int? = 0
    var uTime: String? = null
    // Nine properties use the low nine bits (0x1FF = 511), so a complete object turns -1 into -1
    // and not 511, which is -512.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are tolerated: the value is skipped whole, including any nested
          // array or object.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws a JsonDataException naming both cTime and c_time, because the
          // property cannot hold null; every branch below behaves the same way.
          cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // If id appears twice, the later value wins, and clearing bit 2 again leaves the mask
          // unchanged.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          imgDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgDetail", "img_detail",
              reader)
          mask = mask and 4.inv()
        }
        3 -> {
          imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue",
              "intimacy_value", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          roleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          uTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime", "u_time", reader)
          mask = mask and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be called directly.
    if (mask == -512) {
      return RemoteCard(
          cTime as String,
          id!!,
          imgDetail as String,
          imgUrl as String,
          intimacyValue!!,
          point!!,
          roleId!!,
          status!!,
          uTime as String
      )
    } else {
      // Example: input lacking both status and u_time leaves mask -512 or 0x80 or 0x100 = -128, so
      // the constructor supplies the declared defaults for those two properties.
      val localConstructor: Constructor<RemoteCard> = this.constructor
          ?: RemoteCard::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // cTime, imgDetail, imgUrl or uTime may still be null here; the constructor replaces them
      // with their defaults because their mask bits are set.
      return localConstructor.newInstance(
          cTime,
          id,
          imgDetail,
          imgUrl,
          intimacyValue,
          point,
          roleId,
          status,
          uTime,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RemoteCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c_time")
    stringAdapter.toJson(writer, value.cTime)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("img_detail")
    stringAdapter.toJson(writer, value.imgDetail)
    writer.name("img_url")
    stringAdapter.toJson(writer, value.imgUrl)
    writer.name("intimacy_value")
    intAdapter.toJson(writer, value.intimacyValue)
    writer.name("point")
    intAdapter.toJson(writer, value.point)
    writer.name("role_id")
    intAdapter.toJson(writer, value.roleId)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("u_time")
    stringAdapter.toJson(writer, value.uTime)
    writer.endObject()
  }

  /**
   * 32 is the exact length of the result: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RemoteCard").append(')') }
}
