/*
 * Waits one second, then claims the "evaluation" reward with the given points, refreshes the user
 * and clears the activity's loading state. If the activity is not resumed, these steps are
 * deferred with launchWhenResumed on its lifecycle scope.
 */
package app.ui.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.net.ApiProvider
import app.user.UserManager
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import kotlinx.coroutines.delay

class RatePointTask(private val activity: TaskCenterActivity, private val points: Int) {
    suspend fun run() {
        delay(1000)
        val point = points
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // A failed reward call is ignored, and the refresh and loading reset still run.
            runCatching {
                ApiProvider.mainApi.getPoint(mapOf("ad_type" to "evaluation", "param" to point.toString()))
            }
            UserManager.refreshUser()
            activity.setLoading(false)
        } else {
            activity.lifecycleScope.launchWhenResumed {
                runCatching {
                    ApiProvider.mainApi.getPoint(mapOf("ad_type" to "evaluation", "param" to point.toString()))
                }
                UserManager.refreshUser()
                activity.setLoading(false)
            }
        }
    }
}
