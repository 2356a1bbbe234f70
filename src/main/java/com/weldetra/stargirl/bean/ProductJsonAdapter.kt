/*
 * Converts Product to and from a JSON object with seven snake_case keys. fromJson walks the
 * object, decodes each known key with one of three shared adapters and skips unknown keys. Each
 * key it reads clears its own bit in a mask. If all seven were seen, the object is built directly.
 * Otherwise the default-filling constructor is looked up once, cached, and given the mask so that
 * the properties that were never read keep their declared defaults. toJson writes all seven keys
 * in a fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    /**
     * The position in this list is the selectName result that the when branches below match, so
     * the order of names and branches must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "price", "old_price", "point", "attr_info", "status", "apple_id"
        )

    /**
     * One Int adapter serves id, point and status, and the String adapter below serves both
     * attr_info and apple_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "attrInfo")


    @Volatile
    private var constructorCache: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product {
        // Primitives start as placeholder zeros and the strings as null; a placeholder reaches a
        // constructor only for a key that was never read, and the mask bit still set there makes
        // the constructor ignore it.
        var id: Int? = 0
        var price: Double? = 0.0
        var oldPrice: Double? = 0.0
        var point: Int? = 0
        var attrInfo: String? = null
        var status: Int? = 0
        var appleId: String? = null
        // Bit 0 is id, and the bits run through bit 6 for apple_id in the same order as options,
        // so reading all seven leaves 0xffffff80. Example: input with only id and price leaves
        // 0xfffffffc, so oldPrice, point and status fall back to 0 and attrInfo and appleId to "".
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull reports the Kotlin property name and the JSON key, so an
                    // explicit null for any of these keys fails decoding.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->   {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    oldPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldPrice", "old_price",
                        reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 ->   {
                    point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
                        reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 ->   {
                    attrInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attrInfo", "attr_info",
                        reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    appleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appleId", "apple_id",
                        reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one that fills in defaults.
        return if (mask0 == 0xffffff80.toInt()) {
            Product(
                id = id!!,
                price = price!!,
                oldPrice = oldPrice!!,
                point = point!!,
                attrInfo = attrInfo as String,
                status = status!!,
                appleId = appleId as String,
            )
        } else {
            // The parameter list is the seven properties in constructor order, then the Int mask,
            // then the marker; it must follow any change to Product's constructor, and if two
            // threads race to fill the cache, the lookup just runs twice.
            val localConstructor: Constructor<Product> = constructorCache ?: Product::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorCache = it }
            localConstructor.newInstance(
                id,
                price,
                oldPrice,
                point,
                attrInfo,
                status,
                appleId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("old_price")
        doubleAdapter.toJson(writer, value.oldPrice)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("attr_info")
        stringAdapter.toJson(writer, value.attrInfo)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("apple_id")
        stringAdapter.toJson(writer, value.appleId)
        writer.endObject()
    }

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(Product)": 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {

        append("GeneratedJsonAdapter(").append("Product").append(')')
    }
}
