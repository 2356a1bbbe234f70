/*
 * Moshi adapter that converts ChatRule to and from a JSON object with type and key fields.
 * fromJson clears one mask bit for each field it finds. When both fields appeared it calls the
 * constructor directly; otherwise it passes the mask to the Kotlin defaults constructor, which it
 * looks up by reflection once and caches in constructorRef. Unknown names are skipped, and toJson
 * always writes both fields.
 */
package com.weldetra.stargirl.manager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatRuleJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRule>() {
  /**
   * selectName returns 0 for type and 1 for key, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "key")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "type")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @Volatile
  private var constructorRef: Constructor<ChatRule>? = null

  override fun fromJson(reader: JsonReader): ChatRule {
    var type: Int? = 0
    var key: String? = null
    // Each cleared bit marks a constructor parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws instead of taking the default.
        0 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ChatRule
    // -1 with bits 0 and 1 cleared is -4. If only key appeared, the mask is -3, and its set bit 0
    // tells the defaults constructor to use type 0.
    if (mask0 == -4) {
      // All parameters were present, so the constructor is called directly.
      result = ChatRule(
          type = type!!,
          key = key as String
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<ChatRule> = this.constructorRef
          ?: ChatRule::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter that the reflective
      // lookup declared.
      result = localConstructor.newInstance(
          type,
          key,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ChatRule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ChatRule").append(')')
  }
}
