/*
 * Confirm action that runs ChatbotUnlockAllJob in the activity's lifecycleScope through
 * launchLoading, so the job is cancelled when the activity is destroyed.
 */
package app.ui.async

import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.ChatbotActivity

class ChatbotUnlockAllLauncher(private val activity: ChatbotActivity) : (() -> Unit) {
    override fun invoke() {
        activity.lifecycleScope.launchLoading {

            ChatbotUnlockAllJob(activity).run()
        }
    }
}
