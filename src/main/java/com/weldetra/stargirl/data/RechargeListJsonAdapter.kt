/*
 * Converts RechargeList to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed name table and decodes its value with a shared per-type
 * adapter. Each property it sets clears one bit of a mask, unknown keys are skipped, and a JSON
 * null for any property throws. The mask then chooses the primary constructor when all nine keys
 * were present; otherwise it chooses Kotlin's synthetic defaults constructor, looked up once by
 * reflection and cached. toJson writes all nine keys every time, in a fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RechargeListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RechargeList>() {
  /**
   * A name's position in this table is the index selectName returns, and that index is both the
   * when branch and the mask bit (1 shl index); changing the order here without changing both
   * breaks the mapping.
   */
  private val options: Options = Options.of("id", "act_title", "act_subtitle", "act_des",
      "gift_num", "participate_num", "pic_url", "icon_url", "product_list")

  /**
   * One Int adapter is shared by id, gift_num and participate_num, just as stringAdapter serves
   * all five String properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actTitle")

  private val productListAdapter: JsonAdapter<List<ProductBean>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductBean::class.java), emptySet(), "product_list")

  @Volatile private var constructor: Constructor<RechargeList>? = null

  override fun fromJson(reader: JsonReader): RechargeList {
    // The Int locals start at 0 rather than null because newInstance cannot pass null to a
    // primitive parameter; where a key is missing, the mask makes the constructor ignore this
    // placeholder.
    var id: Int? = 0
    var actTitle: String? = null
    var act_subtitle: String? = null
    var act_des: String? = null
    var gift_num: Int? = 0
    var participate_num: Int? = 0
    var pic_url: String? = null
    var icon_url: String? = null
    var product_list: List<ProductBean>? = null
    // All 32 bits start set, and reading property i clears bit i, so any set bit among the low
    // nine marks a key that was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 for a key that is not in options, so both the name and its
          // whole value are discarded.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          actTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actTitle", "act_title",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          act_subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_subtitle",
              "act_subtitle", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          act_des = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_des", "act_des", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          gift_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gift_num", "gift_num", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          participate_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participate_num",
              "participate_num", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          pic_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic_url", "pic_url", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          icon_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url", "icon_url",
              reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          product_list = productListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_list",
              "product_list", reader)
          mask = mask and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be called directly.
    if (mask == -512) {
      return RechargeList(
          id!!,
          actTitle as String,
          act_subtitle as String,
          act_des as String,
          gift_num!!,
          participate_num!!,
          pic_url as String,
          icon_url as String,
          product_list as List<ProductBean>
      )
    } else {
      // Example: if only gift_num is absent, mask is -512 or 0x10 = -496, and the constructor
      // substitutes the default 0 for gift_num while taking every other argument as given.
      val localConstructor: Constructor<RechargeList> = this.constructor
          ?: RechargeList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The trailing null fills the DefaultConstructorMarker parameter that sets this
      // constructor's signature apart from the primary one.
      return localConstructor.newInstance(
          id,
          actTitle,
          act_subtitle,
          act_des,
          gift_num,
          participate_num,
          pic_url,
          icon_url,
          product_list,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RechargeList?) {
    // A null RechargeList is rejected; to write JSON null, callers wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("act_title")
    stringAdapter.toJson(writer, value.actTitle)
    writer.name("act_subtitle")
    stringAdapter.toJson(writer, value.act_subtitle)
    writer.name("act_des")
    stringAdapter.toJson(writer, value.act_des)
    writer.name("gift_num")
    intAdapter.toJson(writer, value.gift_num)
    writer.name("participate_num")
    intAdapter.toJson(writer, value.participate_num)
    writer.name("pic_url")
    stringAdapter.toJson(writer, value.pic_url)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value.icon_url)
    writer.name("product_list")
    productListAdapter.toJson(writer, value.product_list)
    writer.endObject()
  }

  /**
   * A capacity of 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for
   * "RechargeList" and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RechargeList").append(')') }
}
