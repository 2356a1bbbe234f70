/*
 * Converts ProductBean to and from JSON using ten snake_case keys, with one shared adapter per
 * value type: Int for id, type, point and extra_point, String for the four text fields, Double for
 * the two prices. fromJson accepts keys in any order, skips unknown ones, rejects JSON null for
 * any known key, and clears bit n of a mask when the key at position n of options is read. If all
 * ten were seen it calls the constructor directly; otherwise the mask goes to a reflected
 * default-filling constructor kept in constructorRef. toJson writes every property.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductBean>() {
  /**
   * Index n here is both the when branch and the mask bit that key clears; e.g. old_price is index
   * 4 and clears 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "price",
      "old_price", "point", "extra_point", "attr_info", "apple_id", "chat_num")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<ProductBean>? = null

  override fun fromJson(reader: JsonReader): ProductBean {
    // Numeric locals start at zero and strings at null; whichever value a missing key leaves here
    // is replaced by the constructor's default because its bit stays set.
    var id: Int? = 0
    var name: String? = null
    var type: Int? = 0
    var price: Double? = 0.0
    var oldPrice: Double? = 0.0
    var point: Int? = 0
    var extraPoint: Int? = 0
    var attrInfo: String? = null
    var appleId: String? = null
    var chatNum: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value; its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          oldPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("old_price",
              "old_price", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          extraPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra_point",
              "extra_point", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          attrInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attr_info",
              "attr_info", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          appleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apple_id",
              "apple_id", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          chatNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat_num",
              "chat_num", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has bits 0 to 9 clear, which only happens when all ten keys were read, so every
    // cast below has a non-null value.
    if (mask0 == 0xfffffc00.toInt()) {
      return ProductBean(
        id as Int,
        name as String,
        type as Int,
        price as Double,
        oldPrice as Double,
        point as Int,
        extraPoint as Int,
        attrInfo as String,
        appleId as String,
        chatNum as String
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor.
      val localConstructor: Constructor<ProductBean> = this.constructorRef
          ?: ProductBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // E.g. JSON with only id and name gives mask 0xfffffffc, so the constructor keeps those two
      // and fills bits 2 to 9 from the declared defaults; the final null is the marker argument.
      return localConstructor.newInstance(
        id,
        name,
        type,
        price,
        oldPrice,
        point,
        extraPoint,
        attrInfo,
        appleId,
        chatNum,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("old_price")
    doubleAdapter.toJson(writer, value_.old_price)
    writer.name("point")
    intAdapter.toJson(writer, value_.point)
    writer.name("extra_point")
    intAdapter.toJson(writer, value_.extra_point)
    writer.name("attr_info")
    stringAdapter.toJson(writer, value_.attr_info)
    writer.name("apple_id")
    stringAdapter.toJson(writer, value_.apple_id)
    writer.name("chat_num")
    stringAdapter.toJson(writer, value_.chat_num)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append('(').append("ProductBean").append(')') }
}
