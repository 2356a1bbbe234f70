/*
 * Shows an AppNotifyView for each StringMapHolder event from EventBus while the owner is at least
 * resumed, and hides it after five seconds. The observing block restarts on each resume, and
 * collect suspends until the owner is destroyed.
 */
package app.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.event.EventBus
import app.ktx.StringMapHolder
import com.weldetra.stargirl.ui.widget.AppNotifyView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppNotifyCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val view: AppNotifyView
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A new pending hide is made for each resumed period. Each event cancels the previous
            // pending hide, so the five seconds count from the latest event.
            var hideJob: Job? = null
            EventBus.observe<StringMapHolder> {
                view.bind(it.data)
                view.setVisibility(View.VISIBLE)

                // hide the notification after 5 seconds unless the scope was cancelled meanwhile
                hideJob?.cancel()
                hideJob = launch {
                    delay(5000)
                    if (isActive) {
                        view.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
