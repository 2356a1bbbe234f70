/*
 * Maps ImageUrl to and from a JSON object with a single url key through Moshi's String adapter.
 * fromJson skips other keys and rejects a null url. When url is absent it builds ImageUrl through
 * the reflectively found defaults constructor, cached in constructorRef, so the declared default
 * applies.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageUrlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<ImageUrl>? = null

  /**
   * Capacity 30 matches GeneratedJsonAdapter(ImageUrl): 21 prefix characters, 8 for the name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageUrl").append(')') }

  override fun fromJson(reader: JsonReader): ImageUrl {
    var url: String? = null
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
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          // With one parameter, assigning the cleared value gives the same result as masking: -1
          // becomes 0xfffffffe either way, even for a repeated key.
          mask = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Otherwise the mask is still -1, meaning url was never seen.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ImageUrl(
        url as String)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ImageUrl> = this.constructorRef ?: ImageUrl::class.java.getDeclaredConstructor(String::class.java,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      /* p1 = */ url,
      /* p2 = */ mask,
      /* p3 = */ null
      )
  }

  override fun toJson(writer: JsonWriter, value_: ImageUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
