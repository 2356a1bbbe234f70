/*
 * Converts MineData to and from a JSON object with the keys type, png_res_id, is_show_read,
 * is_item_show and string_res_id. fromJson accepts the keys in any order, rejects null values, and
 * records which keys it saw in a five-bit mask. If any key is missing, it finds the
 * default-filling constructor by reflection once and caches it. toJson always writes all five
 * keys.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MineDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MineData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "png_res_id",
      "is_show_read", "is_item_show", "string_res_id")

  /**
   * One Int adapter serves type, pngId and stringId, and one Boolean adapter serves both flags.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isShowRead")

  @Volatile
  private var constructorRef: Constructor<MineData>? = null

  /**
   * The capacity of 30 equals 21 prefix characters plus 8 for the type name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MineData").append(')')
    }

  override fun fromJson(reader: JsonReader): MineData {
    var _type: Int? = 0
    var pngId: Int? = 0
    var isShowRead: Boolean? = false
    var isShowItem: Boolean? = false
    var stringId: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped together with their value, however deeply that value is
          // nested.
          reader.skipValue()
        }
        0 -> {
          _type = intAdapter.fromJson(reader)
          if (_type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          pngId = intAdapter.fromJson(reader)
          if (pngId == null) {
            throw Util.unexpectedNull("pngId", "png_res_id", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isShowRead = booleanAdapter.fromJson(reader)
          if (isShowRead == null) {
            throw Util.unexpectedNull("isShowRead", "is_show_read", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          isShowItem = booleanAdapter.fromJson(reader)
          if (isShowItem == null) {
            throw Util.unexpectedNull("isShowItem", "is_item_show", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          stringId = intAdapter.fromJson(reader)
          if (stringId == null) {
            throw Util.unexpectedNull("stringId", "string_res_id", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 clears only the low five bits, so this branch is taken only when all five keys
    // were present. If is_item_show is missing, bit 3 stays set and the mask is 0xffffffe8; the
    // reflected constructor then gives isShowItem its declared default of true, not the false held
    // here.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MineData(
          type = _type!!,
          pngId = pngId!!,
          isShowRead = isShowRead!!,
          isShowItem = isShowItem!!,
          stringId = stringId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MineData> = this.constructorRef ?:
          MineData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The looked-up signature is the five properties, one Int mask and the marker, and
      // newInstance must pass its arguments in exactly that order, with null for the marker.
      localConstructor.newInstance(
          _type,
          pngId,
          isShowRead,
          isShowItem,
          stringId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MineData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, so reading this output back always takes the
    // direct constructor path.
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("png_res_id")
    intAdapter.toJson(writer, value_.pngId)
    writer.name("is_show_read")
    booleanAdapter.toJson(writer, value_.isShowRead)
    writer.name("is_item_show")
    booleanAdapter.toJson(writer, value_.isShowItem)
    writer.name("string_res_id")
    intAdapter.toJson(writer, value_.stringId)
    writer.endObject()
  }
}
