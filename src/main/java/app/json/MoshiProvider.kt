/*
 * The one shared Moshi instance. Generated adapters are found first; Kotlin classes without one
 * fall back to the reflective Kotlin adapter.
 */
package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiProvider {
    private val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    fun get(): Moshi = moshi
}
