/*
 * Reads and writes CreatePhotoPrice as a JSON object with integer keys intimacy and point. Both
 * keys share one non-null Int adapter, and fromJson rejects a JSON null for either. When a key is
 * missing, it calls Kotlin's default-argument constructor so that field takes its declared
 * default.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see CreatePhotoPrice
 */
class CreatePhotoPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatePhotoPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("intimacy", "point")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "intimacy")

  @Volatile
  private var constructorRef: Constructor<CreatePhotoPrice>? = null

  public override fun fromJson(reader: JsonReader): CreatePhotoPrice {
    // These starting zeros are not what a missing key yields; the constructor's own defaults
    // supply that value.
    var intimacy: Int? = 0
    var point: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          intimacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacy",
              "intimacy", reader)
          // Clearing bit 0 marks intimacy as supplied; bit 1 does the same for point.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
              reader)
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
    // -4 has bits 0 and 1 clear, so both keys came in. If only point appears, mask0 is -3 and
    // intimacy takes its default 0.
    if (mask0 == -4) {
      return CreatePhotoPrice(
          intimacy = intimacy as Int,
          point = point as Int
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they get their defaults
      val localConstructor: Constructor<CreatePhotoPrice> = this.constructorRef
          ?: CreatePhotoPrice::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          intimacy,
          point,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: CreatePhotoPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intimacy")
    intAdapter.toJson(writer, value.intimacy)
    writer.name("point")
    intAdapter.toJson(writer, value.point)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CreatePhotoPrice").append(')') }
}
