/*
 * Collects the view model's lazily built create-cache flow and fills the step two form from each
 * emission. It sets the category buttons, the intro text and the keywords, then refreshes the
 * keyword and intro buttons.
 */
package app.mycard

import android.view.View
import com.weldetra.stargirl.database.create.CreateJalroRex

/**
 * Collects the view model's create cache flow and applies each emitted cache to the UI.
 */
class StepTwoInitEditCoroutine(private val fragment: StepTwoFragment) {
    suspend operator fun invoke() {
        // This suspends for as long as the flow keeps emitting.
        fragment.viewModel.cacheFlowLazy.value.collect { jalroRex ->
            ApplyJalroRexCoroutine(fragment)(jalroRex)
        }
    }

    class ApplyJalroRexCoroutine(private val fragment: StepTwoFragment) {
        suspend operator fun invoke(jalroRex: CreateJalroRex?) {
            // A null emission falls back to the view model's current cache.
            val cache = jalroRex ?: fragment.viewModel.cache
            fragment.binding.typeReal.isSelected = cache.category == 2
            // Any category other than 2 selects the fantasy button, so exactly one of the two
            // buttons is selected.
            fragment.binding.typeFantasy.isSelected = cache.category != 2
            fragment.binding.etIntro.setText(cache.introduction)
            // The keywords layout is only ever shown here, never hidden.
            if (cache.searchTags.isNotEmpty()) {
                fragment.binding.keywordsLayout.visibility = View.VISIBLE
            }
            fragment.keywordAdapter.setKeywords(cache.searchTags)
            // The buttons are updated after the adapter receives the tags, so they reflect the new
            // keywords.
            StepTwoFragment.updateKeywordButtons(fragment)
            StepTwoFragment.updateIntroButtons(fragment)
        }
    }
}
