/*
 * Converts Keywords to and from JSON for Moshi by sending all three lists through one shared list
 * adapter. fromJson clears one mask bit for each known key it reads and skips unknown keys. After
 * the object closes, a full mask calls the plain constructor. Otherwise it calls the Kotlin
 * defaults constructor, found by reflection once and cached. toJson always writes the three keys
 * in fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordsJsonAdapter(moshi: Moshi) : JsonAdapter<Keywords>() {

    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches below, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nsfw_on", "nsfw_off", "param_list")

    /**
     * One adapter parses all three lists; each element goes through the adapter Moshi resolves for
     * KeywordItem, so a bad entry in any list fails the whole parse.
     */
    private val keywordItemListAdapter: JsonAdapter<List<KeywordItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, KeywordItem::class.java),
        emptySet(),
        "onList"
    )

    /**
     * Filled on the first object that lacks a key and reused for every later one.
     */
    @Volatile private var cachedConstructor: Constructor<Keywords>? = null

    override fun fromJson(reader: JsonReader): Keywords? {
        var onList: List<KeywordItem>? = null
        var offList: List<KeywordItem>? = null
        var aiList: List<KeywordItem>? = null
        // Bits 0, 1 and 2 track nsfw_on, nsfw_off and param_list; each starts set, meaning not yet
        // seen.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws instead of defaulting to an empty list.
                    onList = keywordItemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onList", "nsfw_on", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    offList = keywordItemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offList", "nsfw_off", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    aiList = keywordItemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aiList", "param_list", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed so the loop can reach the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three lists present: call the primary constructor directly
        if (mask == -8) {
            // Three cleared bits give -1 and ~7 = -8; every local is then non-null, so these casts
            // hold.
            return Keywords(
                onList = onList as List<KeywordItem>,
                offList = offList as List<KeywordItem>,
                aiList = aiList as List<KeywordItem>
            )
        }

        // Some lists missing: the synthetic defaults constructor fills them from the mask
        val constructor = cachedConstructor ?: Keywords::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

        // For example, if only nsfw_on is present the mask is -2, so bits 1 and 2 make offList and
        // aiList empty lists and the nulls passed for them are ignored; the final null fills the
        // marker parameter.
        return constructor.newInstance(onList, offList, aiList, mask, null)
    }

    /**
     * Throws on null; otherwise writes all three keys in fixed order, even when a list is empty.
     */
    override fun toJson(writer: JsonWriter, value: Keywords?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nsfw_on")
        keywordItemListAdapter.toJson(writer, value.onList)
        writer.name("nsfw_off")
        keywordItemListAdapter.toJson(writer, value.offList)
        writer.name("param_list")
        keywordItemListAdapter.toJson(writer, value.aiList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Keywords)"
}
