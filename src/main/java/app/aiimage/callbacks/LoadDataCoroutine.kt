/*
 * Fetches a task's result image URLs and loads them into the activity's adapter with every item
 * preselected.
 */
package app.aiimage.callbacks

import app.net.ApiProvider
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import java.util.Collections

class LoadDataCoroutine(private val activity: AiDownloadActivity) {
    suspend fun load() {
        // Without task data nothing is fetched, and the adapter keeps its contents.
        val task = activity.taskData ?: return

        val body = ApiProvider.mainApi.getTaskDetail(Collections.singletonMap("task_id", task.id))
        // A missing or non-list aws_result becomes an empty list, which clears the adapter.
        @Suppress("UNCHECKED_CAST")
        val list = ((body.data as? Map<*, *>)?.get("aws_result") as? List<String>) ?: emptyList()

        val adapter = activity.adapter
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.selectedTags.addAll(list)
        adapter.onSelectionChanged?.invoke(adapter.selectedTags)
        adapter.notifyDataSetChanged()
    }
}
