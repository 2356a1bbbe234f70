/*
 * Prepares sharing from the task center: it waits for share data, preloads shareContent through
 * ImageLoader when present, then starts SharePointTask under a loading coroutine in the activity
 * scope.
 */
package app.ui.async

import androidx.lifecycle.lifecycleScope
import app.ktx.loadImage
import app.ktx.preloadImage
import app.ktx.launchLoading
import app.prefs.LocalData
import com.weldetra.stargirl.ui.activity.TaskCenterActivity

class TaskCenterShareJob(private val activity: TaskCenterActivity) {

    suspend fun run() {

        LocalData.initShareData()?.join()

        LocalData.shareData?.also {
            if (it.shareContent != null) preloadImage(it.shareContent)
        }
        activity.lifecycleScope.launchLoading { SharePointTask(activity).run() }
    }
}
