/*
 * Reads and writes CreateBotRemoteCards as a JSON object with the single key card_list. A missing
 * key yields the empty-list default through Kotlin's default-argument constructor. An explicit
 * null is rejected instead.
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
 * @see CreateBotRemoteCards
 */
class CreateBotRemoteCardsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateBotRemoteCards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card_list")

  private val cardListAdapter: JsonAdapter<List<RemoteCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteCard::class.java),
      emptySet(), "cardList")

  @Volatile
  private var constructorRef: Constructor<CreateBotRemoteCards>? = null

  public override fun fromJson(reader: JsonReader): CreateBotRemoteCards {
    var cardList: List<RemoteCard>? = null
    // Bit 0 stays set until card_list is read; a set bit tells the default-argument constructor to
    // use emptyList.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Absence and null differ here: a missing key defaults, but a JSON null for card_list
          // throws a JsonDataException naming the field.
          cardList = cardListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cardList", "card_list", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is all bits set except bit 0, meaning card_list was read and non-null, so the cast below
    // holds.
    if (mask0 == -2) {
      return CreateBotRemoteCards(
          cardList = cardList as List<RemoteCard>
      )
    } else {
      // Property was absent: use the synthetic constructor so it gets its default
      val localConstructor: Constructor<CreateBotRemoteCards> = this.constructorRef
          ?: CreateBotRemoteCards::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Reached only when card_list was absent: cardList is null, mask0 is -1, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          cardList,
          mask0,
          null
      )
    }
  }

  /**
   * The card_list key is always written; passing a null value itself throws rather than writing
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: CreateBotRemoteCards?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_list")
    this.cardListAdapter.toJson(writer, value.cardList)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CreateBotRemoteCards").append(')') }
}
