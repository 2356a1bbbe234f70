/*
 * Converts LanguageItem to and from a JSON object with code and name keys, sharing one String
 * adapter for both. fromJson clears bit 0 for code and bit 1 for name. It uses the direct
 * constructor only when both keys appear; otherwise the reflective defaults constructor, cached
 * after its first lookup, fills in the missing one. toJson writes both keys in that order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LanguageItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LanguageItem>() {
  /**
   * Index 0 is code and index 1 is name, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Volatile
  private var constructorRef: Constructor<LanguageItem>? = null

  /**
   * Capacity 34 equals the length of GeneratedJsonAdapter(LanguageItem), 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LanguageItem").append(')') }

  override fun fromJson(reader: JsonReader): LanguageItem {
    var code: String? = null
    var name: String? = null
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for either key throws; only a missing key gets the default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"en"} gives 0xfffffffd, which is not 0xfffffffc, so name comes from its
    // default through reflection.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return LanguageItem(
        code as String,
        name as String)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<LanguageItem> = this.constructorRef ?: LanguageItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      /* p1 = */ code,
      /* p2 = */ name,
      /* p3 = */ mask,
      /* p4 = */ null
      )
  }

  override fun toJson(writer: JsonWriter, value_: LanguageItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
