/*
 * Converts Ids to and from JSON for Moshi by mapping the four ad_* keys onto its properties
 * through one shared String adapter. Reading walks the object once and records in a bit mask which
 * properties appeared. When all four are present it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, which it finds by reflection and then caches. Writing
 * always emits all four keys in a fixed order.
 */
package com.weldetra.stargirl.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdsJsonAdapter (
  moshi: Moshi
) : JsonAdapter<Ids>() {
  /**
   * The key order here fixes the indexes that selectName returns: 0 is buyPage, 1 is chatId, 2 is
   * buyDialog and 3 is singId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_buy_page_id",
      "ad_chat_page_id", "ad_normal_id", "ad_sign_page_id")

  /**
   * One String adapter serves all four properties, because each of them is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "buyPage")

  /**
   * The constructor is cached after the first partial read so the reflective lookup is not
   * repeated, and it is volatile so other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<Ids>? = null

  public override fun fromJson(reader: JsonReader): Ids {
    var buyPage: String? = null
    var chatId: String? = null
    var buyDialog: String? = null
    var singId: String? = null
    // Each cleared bit marks a property that was read, so its default is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value throws here instead of falling back to
          // the default.
          buyPage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyPage",
              "ad_buy_page_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId",
              "ad_chat_page_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          buyDialog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyDialog",
              "ad_normal_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          singId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singId",
              "ad_sign_page_id", reader)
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
    // For example, if only ad_chat_page_id is present, mask0 ends at 0xfffffffd. Bits 0, 2 and 3
    // stay set, so those three properties take their empty-string defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All properties were read, so the primary constructor can be used.
      return Ids(
          buyPage = buyPage as String,
          chatId = chatId as String,
          buyDialog = buyDialog as String,
          singId = singId as String
      )
    } else {
      // Use the synthetic constructor that fills in defaults for the unread properties.
      val localConstructor: Constructor<Ids> = this.constructorRef
          ?: Ids::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits of mask0 tell the constructor which arguments to replace with defaults, and
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(buyPage, chatId, buyDialog, singId, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Ids?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_buy_page_id")
    stringAdapter.toJson(writer, value_.buyPage)
    writer.name("ad_chat_page_id")
    stringAdapter.toJson(writer, value_.chatId)
    writer.name("ad_normal_id")
    stringAdapter.toJson(writer, value_.buyDialog)
    writer.name("ad_sign_page_id")
    stringAdapter.toJson(writer, value_.singId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Ids").append(')')
    }
}
