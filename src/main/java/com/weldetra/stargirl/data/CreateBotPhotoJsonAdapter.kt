/*
 * Reads and writes CreateBotPhoto as a JSON object with keys max_card_num and list, handing each
 * value to a Moshi adapter. fromJson records which keys appeared in a bitmask. It then picks the
 * plain constructor or Kotlin's default-argument constructor, so omitted fields get their declared
 * defaults.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see CreateBotPhoto
 */
class CreateBotPhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateBotPhoto>() {
  /**
   * selectName returns the index of the key in this list (0 or 1), or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_card_num", "list")

  private val maxNumAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxNum")

  private val listAdapter: JsonAdapter<List<CreatePhotoPrice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreatePhotoPrice::class.java),
      emptySet(), "list")

  /**
   * The constructor lookup is cached after first use; concurrent first calls may each do the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreateBotPhoto>? = null

  public override fun fromJson(reader: JsonReader): CreateBotPhoto {
    var maxNum: Int? = null
    var list: List<CreatePhotoPrice>? = null
    // All bits start set and each key found clears its own bit, so a bit still set marks a field
    // that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is kept as null here and is not replaced by the default 0.
          maxNum = this.maxNumAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          list = listAdapter.fromJson(reader)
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
    // -4 has bits 0 and 1 clear, so both keys were present. With only max_card_num, mask0 is -2
    // and list falls back to emptyList.
    if (mask0 == -4) {
      return CreateBotPhoto(
          maxNum = maxNum,
          list = list
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they get their defaults
      val localConstructor: Constructor<CreateBotPhoto> = this.constructorRef
          ?: CreateBotPhoto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          maxNum,
          list,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: CreateBotPhoto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_card_num")
    this.maxNumAdapter.toJson(writer, value.maxNum)
    writer.name("list")
    this.listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CreateBotPhoto").append(')') }
}
