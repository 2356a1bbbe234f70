/*
 * Converts SystemInfo to and from a JSON object with seven keys. It uses Int, String, Boolean and
 * UpdateInfo adapters obtained from the given Moshi. fromJson clears one mask bit per key read,
 * and it rejects JSON null everywhere except guid_detail. It builds the object directly when all
 * keys appeared, or through the cached reflective defaults constructor otherwise. toJson writes
 * all seven keys in option order, with adult written back under result.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SystemInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SystemInfo>() {
  /**
   * The branch numbers in fromJson are positions in this list; note that result, not adult, is the
   * key for the adult property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto_translate",
      "contact_us_url", "guid_detail", "result", "app_notice", "download_chat_cost",
      "moment_cost")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "autoTrans")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contactUrl")

  private val updateInfoAdapter: JsonAdapter<UpdateInfo> = moshi.adapter(UpdateInfo::class.java,
      emptySet(), "guidDetail")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "adult")

  /**
   * Volatile so the constructor, once cached by any thread, is seen by the others.
   */
  @Volatile
  private var cachedConstructor: Constructor<SystemInfo>? = null

  override fun fromJson(reader: JsonReader): SystemInfo {
    // The placeholders 0 and false, rather than null, let the reflective path pass these into int
    // and boolean parameters whose defaults may be used instead.
    var autoTrans: Int? = 0
    var adult: Boolean? = false
    // A set bit marks a property that was not read and takes its default value.
    var mask0 = -1
    var downLoadChatCost: Int? = 0
    var momentCost: Int? = 0
    var contactUrl: String? = null
    var guidDetail: UpdateInfo? = null
    var appNotice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          autoTrans = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("autoTrans", "auto_translate", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contactUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contactUrl", "contact_us_url", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // This is the only key whose JSON null is accepted; it is stored as null and still
          // clears bit 2.
          guidDetail = updateInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A null result throws, because adult is a non-null Boolean.
          adult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adult", "result",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          appNotice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appNotice",
              "app_notice", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          downLoadChatCost = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("downLoadChatCost", "download_chat_cost", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          momentCost = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("momentCost", "moment_cost", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing guid_detail alone leaves bit 2 set, giving 0xffffff84, so the reflective path runs
    // even though guidDetail would default to null.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SystemInfo(
          autoTrans = autoTrans as Int,
          contactUrl = contactUrl as String,
          guidDetail = guidDetail,
          adult = adult as Boolean,
          appNotice = appNotice as String,
          downLoadChatCost = downLoadChatCost as Int,
          momentCost = momentCost as Int
        )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
      SystemInfo::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          UpdateInfo::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Arguments follow the seven property types, then mask0 for the int mask slot, then null for
      // the marker; set bits select defaults over these placeholders.
      return localConstructor.newInstance(
          autoTrans,
          contactUrl,
          guidDetail,
          adult,
          appNotice,
          downLoadChatCost,
          momentCost,
          mask0,
          null
    )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SystemInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auto_translate")
    intAdapter.toJson(writer, value_.autoTrans)
    writer.name("contact_us_url")
    stringAdapter.toJson(writer, value_.contactUrl)
    writer.name("guid_detail")
    updateInfoAdapter.toJson(writer, value_.guidDetail)
    writer.name("result")
    booleanAdapter.toJson(writer, value_.adult)
    writer.name("app_notice")
    stringAdapter.toJson(writer, value_.appNotice)
    writer.name("download_chat_cost")
    intAdapter.toJson(writer, value_.downLoadChatCost)
    writer.name("moment_cost")
    intAdapter.toJson(writer, value_.momentCost)
    writer.endObject()
  }

  /**
   * 32 is the exact length: 21 characters of prefix, 10 of the name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SystemInfo").append(')')
    }
}
