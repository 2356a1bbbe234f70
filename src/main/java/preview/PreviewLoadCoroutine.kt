/* Loads the draft named by the preview's cache id into its view model before the state renders. */
package preview

import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.ui.activity.create.PreviewBotActivity

class PreviewLoadCoroutine(private val activity: PreviewBotActivity) {
    suspend fun execute() {
        val model = activity.botViewModel
        CreateBotDatabase.dao.getCache(model.botId)?.let { model.draft = it }
    }
}
