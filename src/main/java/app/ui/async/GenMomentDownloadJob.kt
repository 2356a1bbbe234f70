/*
 * Starts a moment-screen image download by switching to the IO dispatcher and running the save job
 * there.
 */
package app.ui.async

import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenMomentDownloadJob(
    private val activity: GenMomentActivity,
    private val bean: MomentImgBean,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Suspends until the save job, including its toast on the main dispatcher, has finished.
        withContext(Dispatchers.IO) {
            GenMomentDownloadSaveJob(activity, bean)()
        }
    }
}
