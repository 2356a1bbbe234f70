/*
 * Emits seconds down to 1 to the collector, one value per second; it emits nothing when seconds is
 * not positive.
 */
package app.ad

import kotlinx.coroutines.delay

class AdCountdownFlow(
    private val seconds: Int
) {
    suspend fun emitTo(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        var remaining = seconds
        while (remaining > 0) {
            collector.emit(remaining)
            delay(1000)
            remaining--
        }
    }
}
