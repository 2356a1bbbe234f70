package app

/** Static helpers the decompiled callers use in place of Kotlin templates and mapOf. */
object Dispatcher {
    fun concatTwo(first: String, second: String) = first + second

    fun <K, V> singletonMap(key: K, value: V): Map<K, V> = mapOf(key to value)
}
