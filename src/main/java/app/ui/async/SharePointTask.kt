/*
 * Waits 800 ms, then claims the "share" reward, refreshes the user and clears loading, or defers
 * these steps with launchWhenResumed when the activity is not resumed.
 */
package app.ui.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.user.UserManager
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import kotlinx.coroutines.delay

class SharePointTask(private val activity: TaskCenterActivity) {
    suspend fun run() {
        delay(800)
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Here a failed call throws to the caller. In the deferred branch it is swallowed, and
            // in both branches it skips the refresh and loading reset.
            app.net.ApiProvider.mainApi.getPoint(mapOf("ad_type" to "share"))
            UserManager.refreshUser()
            activity.setLoading(false)
        } else {
            activity.lifecycleScope.launchWhenResumed {
                runCatching {
                    app.net.ApiProvider.mainApi.getPoint(mapOf("ad_type" to "share"))
                    UserManager.refreshUser()
                    activity.setLoading(false)
                }
            }
        }
    }
}
