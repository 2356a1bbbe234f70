/*
 * Converts JSON objects to ChatBotDetail and back, handing the bot_info value to the adapter Moshi
 * supplies for BotDetail and card_list to a List<BotCard> adapter. fromJson records each key it
 * reads in bits 0 and 1 of mask0 and skips other keys. With both keys present it calls the primary
 * constructor; otherwise the cached defaults constructor fills the absent properties with
 * BotDetail() or an empty list.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatBotDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatBotDetail>() {
    @Volatile
    private var constructorRef: Constructor<ChatBotDetail>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("bot_info", "card_list")

    private val botDetailAdapter: JsonAdapter<BotDetail> = moshi.adapter(BotDetail::class.java,
        emptySet(), "botDetail")

    private val cardsAdapter: JsonAdapter<List<BotCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BotCard::class.java),
            emptySet(), "cards")

    override fun toString(): String = "GeneratedJsonAdapter(ChatBotDetail)"

    override fun fromJson(reader: JsonReader): ChatBotDetail {
        var botDetail: BotDetail? = null
        var cards: List<BotCard>? = null
        // Each bit cleared marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is bot_info and index 1 is card_list, matching bits 0 and 1 of mask0; -1
            // means a key not in options.
            when (reader.selectName(options)) {
                0 -> {
                    botDetail = botDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("botDetail", "bot_info", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cards = cardsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cards", "card_list", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared. If card_list is absent, only bit 0 is cleared,
        // mask0 is 0xfffffffd, and the else branch supplies the empty default list.
        if (mask0 == 0xfffffffc.toInt()) {
            return ChatBotDetail(
                botDetail = botDetail as BotDetail,
                cards = cards as List<BotCard>
            )
        } else {
            val localConstructor: Constructor<ChatBotDetail> = this.constructorRef
                ?: ChatBotDetail::class.java.getDeclaredConstructor(
                    BotDetail::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 follows the two arguments so that the constructor replaces those whose bits
            // are still set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(botDetail, cards, mask0, null)
        }
    }

    /**
     * Always writes both keys; a null value throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ChatBotDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bot_info")
        botDetailAdapter.toJson(writer, value.botDetail)
        writer.name("card_list")
        cardsAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}
