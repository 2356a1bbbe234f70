/*
 * Converts ModelDetail to and from a JSON object with the string keys name, image, value and
 * weight and a nested array style_list. Every string goes through one shared String adapter.
 * style_list goes through a List adapter whose elements are again ModelDetail, so nested style
 * entries are read and written by the adapter Moshi holds for ModelDetail. A bit mask records
 * which keys appeared, and absent keys fall back to the class defaults through a cached reflected
 * constructor.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModelDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModelDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "value",
      "weight", "style_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listAdapter: JsonAdapter<List<ModelDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModelDetail::class.java),
      emptySet(), "styleList")

  @Volatile
  private var constructorRef: Constructor<ModelDetail>? = null

  /**
   * 33 is 21 prefix characters, 11 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ModelDetail").append(')')
    }

  override fun fromJson(reader: JsonReader): ModelDetail {
    // These start as null and stay null for absent keys. The direct constructor is reached only
    // after every one has been assigned, so the !! below cannot fail.
    var name: String? = null
    var imgUrl: String? = null
    var value_: String? = null
    var weight: String? = null
    var styleList: List<ModelDetail>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are discarded along with their whole value.
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            // A JSON null for a string is an error, not an empty string; only an absent key
            // becomes the empty default.
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          imgUrl = stringAdapter.fromJson(reader)
          if (imgUrl == null) {
            throw Util.unexpectedNull("imgUrl", "image", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          weight = stringAdapter.fromJson(reader)
          if (weight == null) {
            throw Util.unexpectedNull("weight", "weight", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          styleList = listAdapter.fromJson(reader)
          if (styleList == null) {
            throw Util.unexpectedNull("styleList", "style_list", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"A","image":"u"} clears only bits 0 and 1, leaving 0xfffffffc. That is
    // not 0xffffffe0, so value and weight become empty strings and styleList an empty list through
    // the defaults constructor.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ModelDetail(
          name = name!!,
          imgUrl = imgUrl!!,
          value = value_!!,
          weight = weight!!,
          styleList = styleList!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ModelDetail> = this.constructorRef ?:
          ModelDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask comes after the five properties and null fills the marker slot, matching the
      // signature looked up just above.
      localConstructor.newInstance(
          name,
          imgUrl,
          value_,
          weight,
          styleList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ModelDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.name("style_list")
    listAdapter.toJson(writer, value_.styleList)
    writer.endObject()
  }
}
