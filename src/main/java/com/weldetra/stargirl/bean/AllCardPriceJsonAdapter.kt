/*
 * Turns a JSON object with "discount" and "unlock_all_price" into an AllCardPrice and back.
 * fromJson reads keys in any order, skips unknown ones and records in a bit mask which fields
 * arrived. When both arrived it calls the primary constructor directly. Otherwise it hands the
 * mask to the constructor Kotlin adds for default arguments, so missing fields keep their declared
 * defaults. toJson always writes both keys.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AllCardPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllCardPrice>() {
  /**
   * Index order here is what selectName returns, so 0 is discount and 1 is unlock_all_price.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount",
      "unlock_all_price")

  private val discountAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "discount")

  private val unlockAllPriceAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "unlockAllPrice")

  @Volatile
  private var constructorCache: Constructor<AllCardPrice>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AllCardPrice").append(')')
  }

  override fun fromJson(reader: JsonReader): AllCardPrice {
      var discount: Double? = 0.0
      var unlockAllPrice: Int? = 0
      // Every bit starts set, meaning "use the default"; reading a field clears its bit.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  discount = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                          "discount", reader)
                  // An explicit JSON null is rejected above rather than falling back to the
                  // default.
                  mask0 = mask0 and 1.inv()
              }
              1 -> {
                  unlockAllPrice = unlockAllPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAllPrice",
                          "unlock_all_price", reader)
                  mask0 = mask0 and 2.inv()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // -4 means bits 0 and 1 are both cleared, so both fields were read; for example, with only
      // discount present the mask is -2 and the else branch runs.
      return if (mask0 == -4) {
          AllCardPrice(
              discount = discount!!,
              unlockAllPrice = unlockAllPrice!!
          )
      } else {
          // With mask -2, bit 1 is still set, so unlockAllPrice takes its default of 0 and the
          // placeholder value passed for it is ignored.
          val localConstructor = constructorCache ?:
              AllCardPrice::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
          localConstructor.newInstance(
              discount,
              unlockAllPrice,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value: AllCardPrice?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("discount")
      discountAdapter.toJson(writer, value.discount)
      writer.name("unlock_all_price")
      unlockAllPriceAdapter.toJson(writer, value.unlockAllPrice)
      writer.endObject()
  }
}
