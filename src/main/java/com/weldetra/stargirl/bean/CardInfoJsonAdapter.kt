/*
 * Converts CardInfo to and from a JSON object with Moshi, using intAdapter for its four Int
 * properties and doubleAdapter for discount. fromJson clears one bit of mask0 per key read, in
 * options order. When all five keys appear, it calls the constructor directly. Otherwise it passes
 * the mask to a reflected default-arguments constructor cached in constructorRef, and toJson
 * writes all five keys in the same order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CardInfo].
 */
@Suppress("ClassName", "DEPRECATION", "EXPERIMENTAL_API_USAGE", "UNCHECKED_CAST")
public class CardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardInfo>() {
  /**
   * Index i in this list is when branch i in fromJson and the mask bit that branch clears.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("all_card_num", "discount", "unlock_all_old_price",
      "unlock_all_price", "unlock_card_num")

  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "allCardNum")
  public val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "discount")

  @Volatile
  private var constructorRef: Constructor<CardInfo>? = null

  /**
   * 30 is the result's exact length: 21 for the prefix, 8 for CardInfo, and 1 for the closing
   * parenthesis.
   */
  override public fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CardInfo").append(')') }

  override public fun fromJson(reader: JsonReader): CardInfo {
    var allCardNum: Int? = 0
    var discount: Double? = 0.0
    var unlockAllOldPrice: Int? = 0
    var unlockAllPrice: Int? = 0
    var unlockCardNum: Int? = 0
    // Starts with all bits set; 0xfffffffe through 0xffffffef clear bits 0 to 4, one per key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws via Util.unexpectedNull rather than falling back to the
        // property's default.
        0 -> {
          allCardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allCardNum", "all_card_num",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          unlockAllOldPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAllOldPrice",
              "unlock_all_old_price", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unlockAllPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAllPrice",
              "unlock_all_price", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          unlockCardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockCardNum",
              "unlock_card_num", reader)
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
    // -32 is 0xffffffe0, with all five low bits cleared, so every key was read. With only discount
    // missing, mask0 is -30, and the reflection branch runs.
    if (mask0 == -32) {
      // Non-transient constructor
      return CardInfo(
          allCardNum = allCardNum as Int,
          discount = discount as Double,
          unlockAllOldPrice = unlockAllOldPrice as Int,
          unlockAllPrice = unlockAllPrice as Int,
          unlockCardNum = unlockCardNum as Int
      )
    } else {
      // Reflection constructor
      val localConstructor: Constructor<CardInfo> = constructorRef ?:
          CardInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // After the five values come the Int mask and null for the marker; a parameter whose bit is
      // still set takes its declared default, so a missing discount becomes 0.0.
      return localConstructor.newInstance(
          allCardNum,
          discount,
          unlockAllOldPrice,
          unlockAllPrice,
          unlockCardNum,
          mask0,
          null
      )
    }
  }

  /**
   * Throws rather than writing JSON null; every property is written on each call.
   */
  override public fun toJson(writer: JsonWriter, value_: CardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("all_card_num")
    intAdapter.toJson(writer, value_.allCardNum)
    writer.name("discount")
    doubleAdapter.toJson(writer, value_.discount)
    writer.name("unlock_all_old_price")
    intAdapter.toJson(writer, value_.unlockAllOldPrice)
    writer.name("unlock_all_price")
    intAdapter.toJson(writer, value_.unlockAllPrice)
    writer.name("unlock_card_num")
    intAdapter.toJson(writer, value_.unlockCardNum)
    writer.endObject()
  }
}
