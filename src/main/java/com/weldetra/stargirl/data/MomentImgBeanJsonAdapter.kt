/*
 * Maps MomentImgBean to and from a JSON object with six keys, from img_detail to whole_url.
 * fromJson reads each known key through one of two shared adapters, clears that key's bit in a
 * mask and skips unknown keys. If all six keys appeared, it uses the normal constructor. Otherwise
 * it calls a cached reflected constructor that takes the mask and fills unread properties with
 * their defaults. toJson writes all six keys in a fixed order.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentImgBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentImgBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img_detail", "img_id", "task_id", "type", "url", "whole_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgDetail")
    /**
     * This single Int adapter serves img_id, task_id and type, while stringAdapter serves the
     * three string keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "imgId")

    @Volatile
    private var constructorRef: Constructor<MomentImgBean>? = null

    override fun fromJson(reader: JsonReader): MomentImgBean {
        var imgDetail: String? = null
        // The Int locals start at 0 rather than null because they are passed to primitive int
        // parameters in newInstance, where a null could not be unboxed. Null string locals are
        // allowed because their set bits make the constructor ignore them.
        var imgId: Int? = 0
        var taskId: Int? = 0
        var type: Int? = 0
        var url: String? = null
        var wholeUrl: String? = null
        // Every property read clears its bit; bits still set make the default constructor use the defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index order follows the options list, and -1 covers any key not in it. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws naming both the property and the key. An absent
                    // key just keeps its bit set.
                    imgDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgDetail", "img_detail", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imgId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgId", "img_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    taskId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    wholeUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeUrl", "whole_url", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all six low bits (0x3F) from -1 gives -64, so only a fully populated object
        // takes this path.
        if (mask0 == -64) {
            return MomentImgBean(
                imgDetail = imgDetail as String,
                imgId = imgId as Int,
                taskId = taskId as Int,
                type = type as Int,
                url = url as String,
                wholeUrl = wholeUrl as String
            )
        }
        // The parameter list is the six properties in declaration order, then the int mask, then
        // the marker type. It must match MomentImgBean's constructor field for field.
        val localConstructor = constructorRef ?: MomentImgBean::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, if only img_id and url are present, bits 0x02 and 0x10 are cleared, giving
        // a mask of -19. Bits 0, 2, 3 and 5 stay set, so imgDetail, taskId, type and wholeUrl get
        // their defaults.
        return localConstructor.newInstance(imgDetail, imgId, taskId, type, url, wholeUrl, mask0, null)
    }

    /**
     * A null value throws. Otherwise every key is written, even when a field still holds its
     * default.
     */
    override fun toJson(writer: JsonWriter, value: MomentImgBean?) {
        var value: MomentImgBean? = value
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img_detail")
        this.stringAdapter.toJson(writer, value.imgDetail)
        writer.name("img_id")
        this.intAdapter.toJson(writer, value.imgId)
        writer.name("task_id")
        this.intAdapter.toJson(writer, value.taskId)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("whole_url")
        this.stringAdapter.toJson(writer, value.wholeUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(MomentImgBean)") }
}
