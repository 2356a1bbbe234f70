/*
 * Reads and writes HomeTab as a JSON object with keys id and role_name, using a nullable Int
 * adapter and a String adapter from Moshi. fromJson tracks in a two-bit mask which keys appeared.
 * It builds HomeTab directly when both did, and otherwise through the cached reflective defaults
 * constructor. toJson always writes both keys.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeTabJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeTab>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "role_name")

  /**
   * javaObjectType asks for the boxed Integer, so an explicit null id is accepted and still counts
   * as present.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tabName")

  @Volatile
  private var constructorRef: Constructor<HomeTab>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("HomeTab").append(')') }

  override fun fromJson(reader: JsonReader): HomeTab {
    var id: Int? = null
    var tabName: String? = null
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
          id = intAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          tabName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabName",
              "role_name", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"role_name":"Home"} leaves the mask at 0xfffffffd, so this test fails and the
    // reflective path lets id take its default.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return HomeTab(
        id,
        tabName as String)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<HomeTab> = this.constructorRef ?: HomeTab::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The constructor takes Integer for the nullable id, then the mask, whose still-set bits
    // choose defaults, and null in the marker slot.
    return localConstructor.newInstance(
      /* p1 = */ id,
      /* p2 = */ tabName,
      /* p3 = */ mask,
      /* p4 = */ null
      )
  }

  override fun toJson(writer: JsonWriter, value_: HomeTab?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("role_name")
    stringAdapter.toJson(writer, value_.tabName)
    writer.endObject()
  }
}
