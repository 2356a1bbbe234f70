/*
 * Converts between Font and a JSON object with eight fixed snake_case keys, passing each value to
 * a boolean, string or int adapter taken once from the Moshi instance. fromJson reads keys in any
 * order into local variables and clears one mask bit per key it sees. When all eight keys were
 * present it calls Font's constructor directly; otherwise it reflectively invokes the defaults
 * constructor, which fills in the parameters whose bits are still set. toJson writes all eight
 * keys back in a fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FontJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Font>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches in fromJson and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "dialog_italic",
    "describing_italic",
    "other_italic",
    "dialogue_color",
    "describing_color",
    "background_color",
    "other_color",
    "background_alpha",
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "dialogI")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dialogue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "alpha")

  @Volatile
  private var constructorRef: Constructor<Font>? = null

  /**
   * Capacity 26 is the exact length of GeneratedJsonAdapter(Font): 21 prefix characters, 4 for the
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Font").append(')') }

  override fun fromJson(reader: JsonReader): Font {
    // The booleans and the int start as false and 0, not null, because the reflective constructor
    // takes them as primitives and a null there would fail; for keys that never appear, the mask
    // makes the constructor ignore these values.
    var dialogI: Boolean? = false
    var desI: Boolean? = false
    var otherI: Boolean? = false
    var dialogueColor: String? = null
    var describingColor: String? = null
    var backgroundColor: String? = null
    var otherColor: String? = null
    var backgroundAlpha: Int? = 0
    // Each of the low eight bits stands for one parameter in option order and starts set. A key
    // clears its bit, so with only dialog_italic and background_alpha present the mask ends as
    // 0xffffff7e, and the bits still set mark the parameters that take Font's defaults.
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
          // An explicit JSON null throws rather than falling back to a default, and a repeated key
          // simply overwrites the earlier value.
          dialogI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dialogI",
              "dialog_italic", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          desI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desI",
              "describing_italic", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          otherI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherI",
              "other_italic", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          dialogueColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dialogue",
              "dialogue_color", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          describingColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("des",
              "describing_color", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
              "background_color", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          otherColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("other",
              "other_color", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          backgroundAlpha = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha",
              "background_alpha", reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared, so every value is present and no default
    // is needed.
    if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Font(
        dialogI!!,
        desI!!,
        otherI!!,
        dialogueColor as String,
        describingColor as String,
        backgroundColor as String,
        otherColor as String,
        backgroundAlpha!!)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Font> = this.constructorRef ?: Font::class.java.getDeclaredConstructor(Boolean::class.java,
        Boolean::class.java, Boolean::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      /* p1 = */ dialogI,
      /* p2 = */ desI,
      /* p3 = */ otherI,
      /* p4 = */ dialogueColor,
      /* p5 = */ describingColor,
      /* p6 = */ backgroundColor,
      /* p7 = */ otherColor,
      /* p8 = */ backgroundAlpha,
      /* p9 = */ mask,
      /* p10 = */ null
      )
  }

  override fun toJson(writer: JsonWriter, value_: Font?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dialog_italic")
    booleanAdapter.toJson(writer, value_.dialogI)
    writer.name("describing_italic")
    booleanAdapter.toJson(writer, value_.desI)
    writer.name("other_italic")
    booleanAdapter.toJson(writer, value_.otherI)
    writer.name("dialogue_color")
    stringAdapter.toJson(writer, value_.dialogue)
    writer.name("describing_color")
    stringAdapter.toJson(writer, value_.des)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.background)
    writer.name("other_color")
    stringAdapter.toJson(writer, value_.other)
    writer.name("background_alpha")
    intAdapter.toJson(writer, value_.alpha)
    writer.endObject()
  }
}
