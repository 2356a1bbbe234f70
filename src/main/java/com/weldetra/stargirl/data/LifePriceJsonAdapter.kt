/*
 * Converts LifePrice values to and from JSON objects with the keys "price" and "vip_product_id",
 * passing each value to an adapter obtained from Moshi. fromJson accepts keys in any order, skips
 * unknown keys and records which fields were present in a bit mask. That mask decides whether
 * LifePrice is built directly or through Kotlin's synthetic defaults constructor. toJson always
 * writes both keys in a fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LifePriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LifePrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "vip_product_id")

  private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  private val vipProductIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "vipProductId")

  @Volatile
  private var constructorRef: Constructor<LifePrice>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LifePrice)"

  override fun fromJson(reader: JsonReader): LifePrice {
    var price: Double = 0.0
    var vipProductId: String? = null
    // Every bit starts set; reading price clears bit 0 and reading vipProductId clears bit 1, so a
    // repeated key leaves the mask unchanged.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // price
            price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // vipProductId
            vipProductId = vipProductIdAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("vipProductId", "vip_product_id", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. For example, JSON with only "price" leaves 0xfffffffd
    // and takes the reflective path, where the set bit makes the constructor use the declared
    // default for vipProductId.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LifePrice(
          price = price,
          vipProductId = vipProductId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<LifePrice> = this.constructorRef ?:
          LifePrice::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter that sets the synthetic constructor apart
      // from the ordinary one.
      return localConstructor.newInstance(price, vipProductId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LifePrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("vip_product_id")
    vipProductIdAdapter.toJson(writer, value_.vipProductId)
    writer.endObject()
  }
}
