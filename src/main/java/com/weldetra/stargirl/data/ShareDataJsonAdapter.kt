/*
 * Converts ShareData to and from a JSON object with the keys invite_code, invite_uid,
 * invite_user_code, share_content and status. It shares one String adapter and one Int adapter
 * taken from the given Moshi. Reading notes which keys appeared in a bit mask. It then builds the
 * object directly when all five keys were seen, or through the Kotlin defaults constructor
 * otherwise, and caches that constructor after its first lookup. Writing emits all five keys in a
 * fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShareDataJsonAdapter(
    moshi: Moshi)
  : JsonAdapter<ShareData>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invite_code", "invite_uid",
      "invite_user_code", "share_content", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inviteCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "inviteUid")

  /**
   * Volatile so a constructor cached on one thread is seen by the others; two first calls may both
   * look it up, and the last write stays.
   */
  @Volatile
  private var cachedConstructor: Constructor<ShareData>? = null

  override fun fromJson(reader: JsonReader): ShareData {
    // Starts at 0 rather than null because the reflective path passes it into an int parameter,
    // which could not take null even when its default is used.
    var inviteUid: Int? = 0

    var status: Int? = 0
    // A set bit marks a property that was not read and takes its default value.
    var mask0 = -1
    var inviteCode: String? = null
    var inviteUserCode: String? = null
    var shareContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to a default; a repeated key
          // overwrites the earlier value, and its bit stays cleared.
          inviteCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inviteCode", "invite_code", reader)
          // Bits 0 to 4 follow the option order, so invite_code clears bit 0 and status clears bit
          // 4.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          inviteUid = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("inviteUid", "invite_uid", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          inviteUserCode = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("inviteUserCode", "invite_user_code", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          shareContent = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("shareContent", "share_content", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 to 4 are all cleared; JSON with just invite_code and status
    // leaves mask0 at 0xffffffee, so the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShareData(
          inviteCode = inviteCode as String,
          inviteUid = inviteUid as Int,
          inviteUserCode = inviteUserCode as String,
          shareContent = shareContent as String,
          status = status as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
              ShareData::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Each set bit in mask0 makes the constructor use that property's default instead of the
      // placeholder passed here, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          inviteCode,
          inviteUid,
          inviteUserCode,
          shareContent,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShareData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invite_code")
    stringAdapter.toJson(writer, value_.inviteCode)
    writer.name("invite_uid")
    intAdapter.toJson(writer, value_.inviteUid)
    writer.name("invite_user_code")
    stringAdapter.toJson(writer, value_.inviteUserCode)
    writer.name("share_content")
    stringAdapter.toJson(writer, value_.shareContent)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: 21 characters of prefix, 9 of the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ShareData").append(')')
    }
}
