/*
 * Keeps `StepFourFragment`'s scene adapter in step with the bot-creation state. Calling `invoke`
 * collects `viewModel.uiState` and suspends for as long as that collection runs, so it must be
 * launched from a coroutine. Each emission reconciles `adapter.scenes` with the cached scenario
 * list and then refreshes the scene count in the title.
 */
package app.mycard

import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.database.create.CreateScen

class StepFourInitLoader(private val fragment: StepFourFragment) {
    suspend operator fun invoke() {
        val value = fragment.viewModel.uiState
        value.collect { jalroRex: CreateJalroRex? ->
            val adapter = fragment.adapter
            // A null emission falls back to the view model's own `cache`.
            var cache: CreateJalroRex? = jalroRex
            if (cache == null) {
                cache = fragment.viewModel.cache
            }
            val scenes = adapter.scenes
            // When both the adapter and the cache are empty, one blank `CreateScen` is added, so
            // the list always shows an entry to edit. When the adapter already has scenes but the
            // cache has none, neither branch runs and the adapter is left as it is.
            if (scenes.size <= 0 && cache.scenarioList.isEmpty()) {
                val createScen = CreateScen()
                adapter.addScene(createScen)
            } else if (!cache.scenarioList.isEmpty()) {
                val scenarioList = cache.scenarioList
                val scenes2 = adapter.scenes
                // The adapter's list is replaced in place with the cached scenarios.
                scenes2.clear()
                scenes2.addAll(scenarioList)
                for (createScen in scenes2) {
                    createScen.expand = false
                }
                // only the last scene starts expanded
                if (scenes2.size > 0) {
                    scenes2.last().expand = true
                }
                adapter.notifyDataSetChanged()
            }
            // The title reflects the adapter's list after reconciliation; for example, three
            // scenes format `title_count_scen` with 3.
            fragment.binding.title.text =
                fragment.getString(R.string.title_count_scen, fragment.adapter.scenes.size)
        }
    }
}
