/*
 * Reloads the keyword adapter for the current mode. SFW mode is on when the nsfw selector is not
 * selected. Keywords are fetched on IO, then swapped into allItems on the caller's dispatcher.
 */
package app.aiimage.callbacks

import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiImageActivity.loadAiKeywords() {
    val adapter = keywordAdapter
    val viewModel = this.viewModel
    val sfwMode = !binding.nsfwSelectImage.isSelected

    val keywords = withContext(Dispatchers.IO) {
        viewModel.fetchKeywords(sfwMode)?.aiList.orEmpty()
    }

    adapter.items.apply {
        // Clearing before addAll replaces the list instead of appending to it.
        clear()
        addAll(keywords)
    }
    adapter.notifyDataSetChanged()
}

/** loadAiKeywords as a launchLoading block. */
fun AiKeywordsLoader(activity: AiImageActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { activity.loadAiKeywords() }
