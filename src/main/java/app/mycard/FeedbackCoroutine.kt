/*
 * Waits one second, then claims the rating reward at once if the fragment is resumed. Otherwise it
 * queues the same request on the fragment's lifecycleScope until resume and returns immediately.
 */
package app.mycard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.net.ApiProvider
import app.user.UserManager
import kotlinx.coroutines.delay

// Claims the rating reward (waiting for the fragment to be resumed if needed),
// then refreshes the user whether or not the request succeeded.
suspend fun FeedbackCoroutine(
    rootView: FeedbackFragment,
    rating: Int,
) {
    delay(1000L)
    if (!rootView.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        rootView.lifecycleScope.launchWhenResumed {
            val value = "evaluation"
            val params = mapOf("ad_type" to value, "param" to rating.toString())
            // runCatching swallows any failure, so refreshUser always follows.
            runCatching { ApiProvider.mainApi.getPoint(params) }
            UserManager.refreshUser()
        }
        return
    }
    val value = "evaluation"
    val params = mapOf("ad_type" to value, "param" to rating.toString())
    runCatching { ApiProvider.mainApi.getPoint(params) }
    UserManager.refreshUser()
}
