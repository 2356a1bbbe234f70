/*
 * Converts KeywordItem to and from JSON for Moshi. fromJson reads keys in any order through a
 * prebuilt option table and hands each value to one of three shared delegate adapters. It clears
 * one mask bit per key it sees. Once the object closes, the mask decides between the plain
 * constructor and the Kotlin defaults constructor, which is found by reflection once and cached.
 * toJson writes all nine keys back in a fixed order. Unknown keys are skipped, while an explicit
 * JSON null for a known key throws.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordItemJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordItem>() {

    /**
     * Positions here match the when branches in fromJson: selectName returns 0 for id through 8
     * for nsfw_off and -1 for any other key, so reordering these strings means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "code", "name_en", "is_mul", "is_require", "max_selected", "value", "nsfw_on", "nsfw_off"
    )

    /**
     * One Int adapter serves id, isMul, required and maxCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One String adapter serves both code and name_en.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * The list type is built at runtime because List<KeywordDetail> loses its type argument under
     * erasure; this single adapter parses all three lists.
     */
    private val keywordDetailListAdapter: JsonAdapter<List<KeywordDetail>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, KeywordDetail::class.java),
        emptySet(),
        "aiList"
    )

    @Volatile private var cachedConstructor: Constructor<KeywordItem>? = null

    override fun fromJson(reader: JsonReader): KeywordItem? {
        // Int locals start at 0 rather than null so that newInstance can unbox them into primitive
        // parameters even when the key is absent; the 0 is then ignored because the matching mask
        // bit stays set.
        var id: Int? = 0
        var code: String? = null
        var name: String? = null
        var isMul: Int? = 0
        var required: Int? = 0
        var maxCount: Int? = 0
        var aiList: List<KeywordDetail>? = null
        var onList: List<KeywordDetail>? = null
        var offList: List<KeywordDetail>? = null
        // Starts with all 32 bits set; a bit among 0 to 8 that is still set means that property
        // was not seen and must take its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null throws instead of falling back to the
                    // default; only a missing key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name_en", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isMul = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMul", "is_mul", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    required = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "is_require", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    maxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount", "max_selected", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    aiList = keywordDetailListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aiList", "value", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    onList = keywordDetailListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onList", "nsfw_on", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    offList = keywordDetailListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offList", "nsfw_off", reader)
                    mask = mask and 256.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the key, so skipName and skipValue
                    // consume it and its whole value, nested or not, and the loop continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All nine fields present: call the primary constructor directly
        if (mask == -512) {
            // Each key clears its own bit from -1, so clearing bits 0 to 8 gives -1 and ~511 =
            // -512. Every local was then assigned a non-null value, so these casts and !! hold.
            return KeywordItem(
                id = id!!,
                code = code as String,
                name = name as String,
                isMul = isMul!!,
                required = required!!,
                maxCount = maxCount!!,
                aiList = aiList as List<KeywordDetail>,
                onList = onList as List<KeywordDetail>,
                offList = offList as List<KeywordDetail>
            )
        }

        // Some fields missing: the synthetic defaults constructor fills them from the mask
        val constructor = cachedConstructor ?: KeywordItem::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

        // Set bits tell the constructor which parameters to replace with their declared defaults.
        // For example, if only nsfw_off is absent, the mask is -256: bit 8 stays set, so offList
        // becomes an empty list and the null passed for it is ignored. The trailing null fills the
        // marker parameter.
        return constructor.newInstance(
            id, code, name, isMul, required, maxCount, aiList, onList, offList, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: KeywordItem?) {
        // A null KeywordItem cannot be written here; the nullSafe() wrapper deals with null before
        // this adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, defaults included, in the same order as the options table, so an
        // empty list comes out as [] rather than being left out.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name_en")
        stringAdapter.toJson(writer, value.name)
        writer.name("is_mul")
        intAdapter.toJson(writer, value.isMul)
        writer.name("is_require")
        intAdapter.toJson(writer, value.required)
        writer.name("max_selected")
        intAdapter.toJson(writer, value.maxCount)
        writer.name("value")
        keywordDetailListAdapter.toJson(writer, value.aiList)
        writer.name("nsfw_on")
        keywordDetailListAdapter.toJson(writer, value.onList)
        writer.name("nsfw_off")
        keywordDetailListAdapter.toJson(writer, value.offList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordItem)"
}
