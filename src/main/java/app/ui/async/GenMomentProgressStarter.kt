/*
 * While the activity is started, steps through the shared recent items once per second. Each step
 * fades momentView to transparent over 150 ms and passes the chosen item's content to the end
 * action.
 */
package app.ui.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.SearchSharedState
import com.weldetra.stargirl.databinding.ActivityGenMomentBinding
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Loop that fades out the moment text and rotates through the items every second while started.
 */
suspend fun GenMomentProgressStarter(activity: GenMomentActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Declared inside the block, so the rotation restarts at the first item after each stop
        // and start.
        var index = 0
        while (isActive) {
            // A fresh copy each pass gives a stable size for the modulo, so with three items index
            // 4 picks item 1.
            val snapshot = SearchSharedState.recentItems.toList()
            if (snapshot.isNotEmpty()) {
                val text = snapshot[index % snapshot.size].getContent()
                (activity.binding as ActivityGenMomentBinding).moment
                    .animate()
                    .alpha(0f)
                    .setDuration(150L)
                    .withEndAction {
                        // The faded view takes the next item's text and fades back in.
                        activity.binding.moment.text = text
                        activity.binding.moment.animate().alpha(1f).setDuration(150L).start()
                    }
                    .start()
                index++
            }
            delay(1000L)
        }
    }
}
