/*
 * Converts between a JSON object with a "surplus" key and Balance. fromJson skips unknown keys,
 * rejects a null surplus and tracks with a bit mask whether surplus was present. toJson always
 * writes surplus and throws on a null Balance.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Balance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("surplus")

  private val surplusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "surplus")

  @Volatile
  private var constructorCache: Constructor<Balance>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Balance").append(')')
  }

  override fun fromJson(reader: JsonReader): Balance {
      var surplus: Int? = 0
      // Bit 0 stays set until surplus is read and then is cleared, giving -2.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  surplus = surplusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus",
                          "surplus", reader)
                  mask0 = mask0 and 1.inv()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // -2 means surplus was read, so the primary constructor gets the parsed value directly.
      return if (mask0 == -2) {
          Balance(
              surplus = surplus!!
          )
      } else {
          // This branch runs only when surplus was absent; mask -1 leaves bit 0 set, so surplus
          // falls back to 0.
          val localConstructor = constructorCache ?:
              Balance::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
          localConstructor.newInstance(
              surplus,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value: Balance?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("surplus")
      surplusAdapter.toJson(writer, value.surplus)
      writer.endObject()
  }
}
