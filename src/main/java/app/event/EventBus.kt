/*
 * App-wide typed event bus: every posted event goes to one shared flow, and each observer picks
 * the events of its type.
 */
package app.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

object EventBus {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    fun post(event: Any) {
        events.tryEmit(event)
    }

    inline fun <reified T> observe(): Flow<T> = events.filterIsInstance<T>()

    suspend inline fun <reified T> observe(crossinline action: suspend CoroutineScope.(T) -> Unit) =
        coroutineScope { observe<T>().collect { action(it) } }
}
