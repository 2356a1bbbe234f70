/*
 * Runs one countdown. It emits false on AdManager.timerFlow and counts down the current user's
 * adChatPageInterval in seconds, writing each tick as text to AdManager.countdownText. It emits
 * true only after the countdown ends.
 */
package app.ad

import app.user.UserManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class AdTimerFlow {
    suspend fun run() {
        AdManager.timerFlow.emit(false)
        // Without a current user, the countdown runs for Int.MAX_VALUE seconds.
        val interval = UserManager.getCurrentUser()?.adChatPageInterval ?: Int.MAX_VALUE
        flow<Int> { AdCountdownFlow(interval).emitTo(this) }
            .collect(TimeDisplayCollector)
        AdManager.timerFlow.emit(true)
    }
    object TimeDisplayCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // For example, 3725 gives 1 h, 2 min, 5 s and shows "01:02:05", while 125 shows
            // "02:05". The last tick written is 1, so the text ends at "00:01".
            val hours = value / 3600
            val minutes = (value % 3600) / 60
            val seconds = value % 60

            val text = if (hours > 0) {
                "${hours.toString().padStart(2, '0')}:" +
                        "${minutes.toString().padStart(2, '0')}:" +
                        seconds.toString().padStart(2, '0')
            } else {
                "${minutes.toString().padStart(2, '0')}:" +
                        seconds.toString().padStart(2, '0')
            }

            AdManager.countdownText.value = text
        }
    }
}
