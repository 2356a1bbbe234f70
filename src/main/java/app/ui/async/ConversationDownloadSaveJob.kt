/*
 * Downloads the image at the bean's full URL and saves it through the activity. It then switches
 * to the main dispatcher to report the result with a toast.
 */
package app.ui.async

import app.net.downloadAndSaveImage
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConversationDownloadSaveJob(
    private val activity: ConversationActivity,
    private val bean: MomentImgBean,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val success = activity.downloadAndSaveImage(bean.wholeUrl)
        // The toast touches the UI, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            ConversationDownloadToastJob(success, activity)()
        }
    }
}
