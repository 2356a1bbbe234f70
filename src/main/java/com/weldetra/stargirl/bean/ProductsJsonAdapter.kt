/*
 * Converts Products to and from a JSON object with the keys "first_pay" and "list". Both keys are
 * decoded through adapters obtained from the shared Moshi instance, so each Product goes through
 * that instance's Product adapter. The same mask scheme as the other adapters picks between the
 * normal constructor, used when both keys were read, and the cached default-filling constructor,
 * which leaves absent keys at null or an empty list. toJson writes both keys every time.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductsJsonAdapter(moshi: Moshi) : JsonAdapter<Products>() {

    private val options = JsonReader.Options.of("first_pay", "list")

    private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(), "firstProduct")

    /**
     * The list adapter is requested for the parameterized type List<Product>, built at runtime
     * because a generic type can't be given as a class literal.
     */
    private val productListAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, Product::class.java
            ),
            emptySet(),
            "normalProducts"
        )
    @Volatile
    private var constructorCache: Constructor<Products>? = null

    override fun fromJson(reader: JsonReader): Products {
        var firstProduct: Product? = null
        var normalProducts: List<Product>? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    // first_pay accepts null without throwing, and a null still clears bit 0; the
                    // value passed is then null, the same as the default.
                    firstProduct = productAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // Unlike first_pay, a null list is rejected, because normalProducts is
                    // non-null.
                    normalProducts = productListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normalProducts", "list",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one that fills in defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            Products(
                firstProduct = firstProduct,
                normalProducts = normalProducts as List<Product>,
            )
        } else {
            // MutableList::class.java is java.util.List, which matches the erased List<Product>
            // parameter of the constructor.
            val localConstructor: Constructor<Products> = constructorCache ?: Products::class.java.getDeclaredConstructor(
                Product::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorCache = it }
            localConstructor.newInstance(
                firstProduct,
                normalProducts,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Products?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_pay")
        productAdapter.toJson(writer, value.firstProduct)
        writer.name("list")
        productListAdapter.toJson(writer, value.normalProducts)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(Products)": 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {

        append("GeneratedJsonAdapter(").append("Products").append(')')
    }
}
