/*
 * Removes a keyword from BotKeywordAdapter when invoked with a view. It hides the keywords layout
 * once no keywords are left, then updates the fragment's keyword buttons.
 */
package app.mycard

import android.view.View

class KeywordRemoveListener(
    private val adapter: BotKeywordAdapter,
    private val keyword: String,
    private val fragment: StepTwoFragment
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.run {
            val index = items.indexOf(keyword)
            if (index > -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
                // Rebinds the rows that shifted up, so their positions match after the removal.
                notifyItemRangeChanged(index, items.size - index)
            }
            if (items.isEmpty()) {
                fragment.binding.keywordsLayout.visibility = View.GONE
            }
            fragment.updateKeywordButtons()
            notifyDataSetChanged()
        }
    }
}
