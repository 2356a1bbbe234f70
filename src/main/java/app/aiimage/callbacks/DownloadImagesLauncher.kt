/*
 * Downloads each URL in an AiDownloadActivity's selected items inside a loading wrapper on its
 * lifecycle scope. It then shows a toast on the main thread saying whether at least one image was
 * saved.
 */
package app.aiimage.callbacks

import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.ktx.showToast
import app.net.downloadAndSaveImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.map

class DownloadImagesLauncher(private val receiver: AiDownloadActivity) :
    () -> Unit {
    override fun invoke() {
        val activity = receiver
        launchLoading(activity.lifecycleScope) {
            // Number of images whose download succeeded
            val size = activity.selectedItems.asFlow().map { url ->
                activity.downloadAndSaveImage(url)
            }.count {
                it
            }

            withContext(Dispatchers.Main) {
                if (size > 0) {
                    showToast(activity.getString(R.string.download_successful))
                } else {
                    showToast(activity.getString(R.string.download_failed_retry))
                }
            }
        }
    }
}
