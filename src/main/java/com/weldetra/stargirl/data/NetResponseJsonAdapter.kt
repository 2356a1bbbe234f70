/*
 * Converts NetResponse<T> to and from a JSON object with keys code, data, time and msg, handing
 * data to an adapter built from the one type argument given at construction. fromJson reads keys
 * in any order, skips unknown ones, and clears a mask bit for data and for msg when it sees them;
 * code and time must be present and non-null. With both data and msg seen it calls the constructor
 * directly, otherwise it passes the mask to a reflected constructor cached in constructorRef.
 * toJson writes all four keys in fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class NetResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<NetResponse<T>>() {
  init {
    // Only types[0] is read below, so any other count of type arguments is rejected here.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }
  /**
   * Positions in this list are what selectName returns, so the when branches depend on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "time", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code"
      )

  private val dataAdapter: JsonAdapter<T?> = moshi.adapter<T?>(types[0],
      emptySet(), "data")

  /**
   * Also used for msg.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "time")

  /**
   * Found lazily on the first input lacking data or msg; concurrent first calls may each look it
   * up, which only repeats the same result.
   */
  @Volatile
  private var constructorRef: Constructor<NetResponse<T>>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): NetResponse<T> {
    var code: Int? = null
    var data: T? = null
    var time: String? = null
    var msg: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> {
          data = dataAdapter.fromJson(reader)
          // Cleared even when data is JSON null, so a present null is kept instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> {
          msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bit 1 (0xfffffffd) and bit 3 (0xfffffff7) gives 0xfffffff5, so
    // this holds only when both data and msg were read.
    if (mask0 == 0xfffffff5.toInt()) {
      return NetResponse<T>(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          data = data,
          time = time ?: throw Util.missingProperty("time", "time", reader),
          msg = msg as String
          )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor.
      val localConstructor: Constructor<NetResponse<T>> = this.constructorRef
          ?: (NetResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Any::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<NetResponse<T>>).also {
          this.constructorRef = it }
      // Bits still set tell the constructor to use declared defaults; e.g. msg absent leaves mask
      // 0xfffffffd, so msg, passed as null, gets its default. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          data,
          time ?: throw Util.missingProperty("time", "time", reader),
          msg,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NetResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append('(').append("NetResponse").append(')') }
}
