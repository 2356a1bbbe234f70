/*
 * Reads and writes RoleDetail JSON and hands the nested bot info and card list to adapters
 * obtained from Moshi. fromJson tracks the keys it saw in a two-bit mask. When a key is missing it
 * falls back to the cached default-argument constructor. toJson writes both keys in order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleDetailJsonAdapter(
    moshi: Moshi
) :JsonAdapter<RoleDetail>() {
    private val options:JsonReader.Options = JsonReader.Options.of("bot_info","card_list")

    private val botInfoAdapter: JsonAdapter<BotInfo> = moshi.adapter(
        BotInfo::class.java, emptySet(),
        "botInfo"
    )

    /**
     * Built from a parameterized List type, so each element is decoded as a RoleCard.
     */
    private val cardListAdapter: JsonAdapter<List<RoleCard>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RoleCard::class.java),
        emptySet(),
        "cardList"
    )

    /**
     * Shared across calls and filled on the first incomplete object.
     */
    @Volatile
    private var constructorRef: Constructor<RoleDetail>? = null

    override fun fromJson(reader: JsonReader): RoleDetail {
        reader.beginObject();
        var botInfo: BotInfo? = null
        var cardList: List<RoleCard>?=null

        // Bit 0 stands for bot_info and bit 1 for card_list.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for either key raises an error instead of falling back to the
                    // default.
                    botInfo = botInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("botInfo", "bot_info", reader)
                    mask = mask and  0x1.inv()
                }

                1 -> {
                    cardList = cardListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardList", "card_list", reader)
                    mask = mask and 0x2.inv()
                }

            }
        }
        reader.endObject();

        // -4 is ~0x3, meaning both keys were seen; if only bot_info appeared, the mask is -2 and
        // cardList takes its empty default.
        return if (mask == -4) {
            RoleDetail(botInfo as BotInfo, cardList as List<RoleCard>)
        } else {
            // 有字段缺失时，通过带掩码的合成构造函数使用默认值
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            RoleDetail::class.java
                .getDeclaredConstructor(BotInfo::class.java, List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            // The trailing null fills the constructor's marker parameter.
            localConstructor.newInstance(botInfo, cardList, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoleDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject();
        writer.name("bot_info")
        botInfoAdapter.toJson(writer, value_.botInfo)
        writer.name("card_list")
        cardListAdapter.toJson(writer, value_.cardList)
        writer.endObject();
    }

    /**
     * The capacity only sizes the builder ahead of time.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RoleDetail").append(')')
    }

}
