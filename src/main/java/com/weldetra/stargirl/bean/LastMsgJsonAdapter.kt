/*
 * Converts LastMsg to and from JSON objects with the keys can_get_image, free_num, info,
 * intimacy_value, message_list and surplus. Reading matches each key against a prebuilt option
 * table and hands the value to a per-type adapter, and the Int adapter is shared by three fields.
 * Each key seen clears one bit of a mask, and the final mask decides between the plain constructor
 * and a reflected constructor that fills in defaults. That reflected constructor is looked up once
 * and cached in a shared field. Writing emits all six keys in a fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastMsgJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastMsg>() {
  /**
   * selectName returns a key's index in this table, so the branches in fromJson must keep this
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("can_get_image", "free_num",
      "info", "intimacy_value", "message_list", "surplus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canGetImage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "freeNum")

  private val networkMessageAdapter: JsonAdapter<NetworkMessage> =
      moshi.adapter(NetworkMessage::class.java, emptySet(), "messageDetails")

  private val messageListAdapter: JsonAdapter<List<NetworkMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NetworkMessage::class.java),
      emptySet(), "hisList")

  /**
   * The constructor is cached on first need, and the volatile write makes it visible to other
   * threads; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LastMsg>? = null

  /**
   * The capacity of 29 is the exact length of the result: 21 characters of prefix, 7 for the type
   * name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LastMsg").append(')')
    }

  override fun fromJson(reader: JsonReader): LastMsg {
    var canGetImage: Boolean? = false
    var freeNum: Int? = 0
    var messageDetails: NetworkMessage? = null
    var intimacy: Int? = 0
    var hisList: List<NetworkMessage>? = null
    var surplus: Int? = 0
    // Bit i stands for key index i and starts set; it is cleared once that key has been read with
    // a non-null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys missing from the options table are dropped, both name and value, so extra fields
          // do not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          canGetImage = booleanAdapter.fromJson(reader)
          if (canGetImage == null) {
            // An explicit JSON null is rejected rather than replaced by a default; only an absent
            // key gets the default.
            throw Util.unexpectedNull("canGetImage", "can_get_image", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          freeNum = intAdapter.fromJson(reader)
          if (freeNum == null) {
            throw Util.unexpectedNull("freeNum", "free_num", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          messageDetails = networkMessageAdapter.fromJson(reader)
          if (messageDetails == null) {
            throw Util.unexpectedNull("messageDetails", "info", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          intimacy = intAdapter.fromJson(reader)
          if (intimacy == null) {
            throw Util.unexpectedNull("intimacy", "intimacy_value", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          hisList = messageListAdapter.fromJson(reader)
          if (hisList == null) {
            throw Util.unexpectedNull("hisList", "message_list", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          surplus = intAdapter.fromJson(reader)
          if (surplus == null) {
            throw Util.unexpectedNull("surplus", "surplus", reader)
          }
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has only the low six bits cleared, so it means all six keys arrived. If free_num
    // was absent the mask ends as 0xffffffc2, the else branch runs, and the set bit 1 tells the
    // defaults constructor to use freeNum's declared default instead of the local 0.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LastMsg(
          canGetImage = canGetImage!!,
          freeNum = freeNum!!,
          messageDetails = messageDetails!!,
          intimacy = intimacy!!,
          hisList = hisList!!,
          surplus = surplus!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<LastMsg> = this.constructorRef ?:
          LastMsg::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, 
          Int::class.javaPrimitiveType, NetworkMessage::class.java, Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the signature looked up above: six values, then the mask, then null
      // for the marker. Where a mask bit is set the passed value is ignored, so a null
      // messageDetails or hisList does no harm there.
      localConstructor.newInstance(
          canGetImage,
          freeNum,
          messageDetails,
          intimacy,
          hisList,
          surplus,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LastMsg?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("can_get_image")
    booleanAdapter.toJson(writer, value_.canGetImage)
    writer.name("free_num")
    intAdapter.toJson(writer, value_.freeNum)
    writer.name("info")
    networkMessageAdapter.toJson(writer, value_.messageDetails)
    writer.name("intimacy_value")
    intAdapter.toJson(writer, value_.intimacy)
    writer.name("message_list")
    messageListAdapter.toJson(writer, value_.hisList)
    writer.name("surplus")
    intAdapter.toJson(writer, value_.surplus)
    writer.endObject()
  }
}
