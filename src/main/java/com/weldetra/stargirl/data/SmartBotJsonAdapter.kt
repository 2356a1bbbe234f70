/*
 * Converts SmartBot to and from a JSON object with seven keys, using one shared String adapter and
 * one shared Int adapter from the given Moshi. fromJson clears one mask bit per key it reads. It
 * calls the primary constructor when all seven keys were present. Otherwise it calls the
 * reflective defaults constructor, which it caches after the first lookup, so that missing keys
 * take their declared empty or zero defaults. toJson writes every property under the same keys, in
 * the same order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SmartBotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartBot>() {
  /**
   * The when branches in fromJson are keyed by positions in this list, so reordering it would send
   * values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "gender",
      "personality", "scenario", "first_msg", "example_chat", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "gender")

  /**
   * Volatile so a constructor cached by one thread is visible to the others; concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var cachedConstructor: Constructor<SmartBot>? = null

  override fun fromJson(reader: JsonReader): SmartBot {
    // Starts at 0 because the reflective path passes it to an int parameter, where null could not
    // be unboxed even if its default is used.
    var gender: Int? = 0
    // A set bit marks a property that was not read and takes its default value.
    var mask0 = -1
    var name: String? = null
    var personality: String? = null
    var scenario: String? = null
    var firstMsg: String? = null
    var exampleChat: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          // Bits 0 to 6 match option positions, so name clears bit 0 and description clears bit 6.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality",
              "personality", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario",
              "scenario", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          firstMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMsg",
              "first_msg", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          exampleChat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exampleChat",
              "example_chat", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit JSON null throws instead of using the default; a key seen twice keeps its
          // last value.
          description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality needs the low seven bits cleared; JSON with every key except description leaves bit
    // 6 set, so mask0 is 0xffffffc0 and the reflective path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SmartBot(
          name = name as String,
          gender = gender as Int,
          personality = personality as String,
          scenario = scenario as String,
          firstMsg = firstMsg as String,
          exampleChat = exampleChat as String,
          description = description as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?: SmartBot::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The parameter list above must match SmartBot's seven property types plus the int
              // mask and the marker, or getDeclaredConstructor throws.
              this.cachedConstructor = it }
      // Properties whose bit is still set take SmartBot's defaults, so their null or 0
      // placeholders are ignored; the final null fills the marker slot.
      return localConstructor.newInstance(
          name,
          gender,
          personality,
          scenario,
          firstMsg,
          exampleChat,
          description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SmartBot?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("personality")
    stringAdapter.toJson(writer, value_.personality)
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.name("first_msg")
    stringAdapter.toJson(writer, value_.firstMsg)
    writer.name("example_chat")
    stringAdapter.toJson(writer, value_.exampleChat)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 30 is the exact result length: 21 characters of prefix, 8 of the name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SmartBot").append(')')
    }
}
