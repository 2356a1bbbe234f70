/*
 * Converts RechargeConfig to and from a JSON object with keys first_time, first_timestamp and
 * act_list, the last delegated to a Moshi adapter for List<RechargeList>. fromJson takes keys in
 * any order, skips unknown ones, throws on JSON null for any of the three, and clears bits 0, 1
 * and 2 of a mask as each key is read. All three present means a direct constructor call;
 * otherwise the mask goes to a cached reflected constructor that fills defaults. toJson writes all
 * three keys.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RechargeConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RechargeConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_time",
      "first_timestamp", "act_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "firstTimestamp")

  /**
   * Types.newParameterizedType keeps the element type, so list elements are decoded as
   * RechargeList rather than untyped values.
   */
  private val listAdapter: JsonAdapter<List<RechargeList>> =
      moshi.adapter<List<RechargeList>>(Types.newParameterizedType(List::class.java,
      RechargeList::class.java), emptySet(), "actList")

  @Volatile
  private var constructorRef: Constructor<RechargeConfig>? = null

  override fun fromJson(reader: JsonReader): RechargeConfig {
    var firstTime: String? = null
    // firstTimestamp starts at 0 while the others start null; any of these left unread is replaced
    // by its declared default.
    var firstTimestamp: Int? = 0
    var actList: List<RechargeList>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          firstTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTime",
              "first_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          firstTimestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTimestamp", "first_timestamp", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          actList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actList",
              "act_list", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, reached only once all three keys were read.
    if (mask0 == 0xfffffff8.toInt()) {
      return RechargeConfig(
        firstTime = firstTime as String,
        firstTimestamp = firstTimestamp as Int,
        actList = actList as List<RechargeList>
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor.
      val localConstructor: Constructor<RechargeConfig> = this.constructorRef
          ?: RechargeConfig::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // E.g. only act_list present: mask is 0xfffffffb, bits 0 and 1 stay set, so firstTime and
      // firstTimestamp take their declared defaults; the last null fills the marker argument.
      return localConstructor.newInstance(
        firstTime,
        firstTimestamp,
        actList,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RechargeConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_time")
    stringAdapter.toJson(writer, value_.firstTime)
    writer.name("first_timestamp")
    intAdapter.toJson(writer, value_.firstTimestamp)
    writer.name("act_list")
    listAdapter.toJson(writer, value_.actList)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter").append('(').append("RechargeConfig").append(')') }
}
