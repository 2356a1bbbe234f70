/*
 * Converts Lifetime values to and from JSON objects with a single "content" key and skips any
 * other keys. A bit mask records whether content was read. When content is absent, the object is
 * built reflectively through Kotlin's synthetic defaults constructor, which is cached after the
 * first lookup. toJson always writes the key.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LifetimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Lifetime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<Lifetime>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Lifetime)"

  override fun fromJson(reader: JsonReader): Lifetime {
    var content: String? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // content
            content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
            // Assigning rather than clearing gives the same result with only one field: -1 becomes
            // 0xfffffffe, and a repeated key writes the same value again.
            mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, "{}" leaves the mask at -1, so the reflective path runs and the constructor
    // fills in the default "".
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Lifetime(
          content = content!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<Lifetime> = this.constructorRef ?:
          Lifetime::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // content is still null here when the key was missing; the set mask bit tells the
      // constructor to ignore it.
      return localConstructor.newInstance(content, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Lifetime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
