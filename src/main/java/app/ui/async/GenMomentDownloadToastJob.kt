/*
 * Shows either a success toast or a failure toast for a finished moment-screen image download.
 * Invoke it on the main thread.
 */
package app.ui.async

import app.ktx.showToast
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.GenMomentActivity

class GenMomentDownloadToastJob(
    private val success: Boolean,
    private val activity: GenMomentActivity,
) : () -> Unit {

    override fun invoke() {
        // The message text is read from the activity's string resources.
        if (success) {
            activity.getString(R.string.download_successful).showToast()
        } else {
            activity.getString(R.string.download_failed_retry).showToast()
        }
    }
}
