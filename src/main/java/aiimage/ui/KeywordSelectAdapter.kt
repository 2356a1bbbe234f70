/*
 * One row per keyword group: its title, a required mark, the chosen keywords, the options to pick
 * from and a field to add a typed keyword. selectedMap keeps the chosen keywords per group name; a
 * single-choice group keeps only the last pick, a multi-choice group stops at max_selected.
 * Every change reports all chosen keywords through onSelectionChanged.
 */
package aiimage.ui

import android.view.View
import app.base.BaseAdapter
import app.click.onClick
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

class KeywordSelectAdapter : BaseAdapter<KeywordItem, ItemImgKeywordBinding>() {
    /**
     * True shows each group's nsfw_off options, false its nsfw_on options.
     */
    var useEnglish = true
    /**
     * Called with the chosen keywords of all groups flattened in one list, in selectedMap's key
     * order.
     */
    var onSelectionChanged: ((List<KeywordDetail>?) -> Unit)? = null
    /**
     * Keyed by group name, so two groups with the same name share one list; a group's entry is
     * removed once its last keyword is deselected.
     */
    val selectedMap = LinkedHashMap<String, MutableList<KeywordDetail>>()

    override fun bindItem(holder: BindingViewHolder, item: KeywordItem, position: Int) {
        holder.binding.run {
            txtTitle.text = item.name
            imgRequiredTag.visibility = if (item.required == 1) View.VISIBLE else View.GONE
            val selectedAdapter = SelectedKeywordAdapter()
            val optionAdapter = KeywordOptionAdapter()
            rvSelected.adapter = selectedAdapter
            rvOption.adapter = optionAdapter
            // The options come from the list chosen by useEnglish, or from aiList when that list
            // is empty.
            optionAdapter.setItems((if (useEnglish) item.offList else item.onList).ifEmpty { item.aiList })
            // orEmpty shows an empty selection for a group with no picks without adding a map
            // entry.
            val chosen = selectedMap[item.name].orEmpty()
            selectedAdapter.setItems(chosen)
            optionAdapter.replaceItems(chosen)
            optionAdapter.onOptionAdded = KeywordRemoveListener(this@KeywordSelectAdapter, holder, selectedAdapter, optionAdapter, item, position)
            optionAdapter.onOptionRemoved = KeywordSelectListener(this@KeywordSelectAdapter, holder, selectedAdapter, optionAdapter, item)
            selectedAdapter.onRemoveClick = KeywordDetailCallback(this@KeywordSelectAdapter, holder, selectedAdapter, optionAdapter, item)
            toggleExpand.onClick(ToggleOptionListener(this))
            addKeyword.onClick(SubmitKeywordListener(this, this@KeywordSelectAdapter, holder, selectedAdapter, optionAdapter, item, position))
        }
    }

    fun selectKeyword(
        holder: BindingViewHolder,
        selectedAdapter: SelectedKeywordAdapter,
        optionAdapter: KeywordOptionAdapter,
        keywordItem: KeywordItem,
        detail: KeywordDetail,
        position: Int
    ) {
        // The group's list is created on its first pick.
        val list = selectedMap.getOrPut(keywordItem.name) { ArrayList() }
        // A keyword already chosen is ignored, with no redraw and no callback.
        if (list.contains(detail)) return
        // An isMul value other than 1 means single choice, so the old pick is dropped: with A
        // chosen, picking B leaves [B].
        if (keywordItem.isMul != 1) {
            list.clear()
        } else if (keywordItem.maxCount > 0 && list.size >= keywordItem.maxCount) {
            return
        }
        list.add(detail)
        updateRow(selectedAdapter, optionAdapter, list)
    }

    fun deselectKeyword(
        holder: BindingViewHolder,
        selectedAdapter: SelectedKeywordAdapter,
        optionAdapter: KeywordOptionAdapter,
        keywordItem: KeywordItem,
        detail: KeywordDetail
    ) {
        // A group with nothing chosen has no entry, so there is nothing to remove and no callback.
        val list = selectedMap[keywordItem.name] ?: return
        list.remove(detail)
        // The emptied list is still passed to updateRow so the row clears, while the map drops the
        // group.
        if (list.isEmpty()) selectedMap.remove(keywordItem.name)
        updateRow(selectedAdapter, optionAdapter, list)
    }

    /**
     * Both of the row's adapters are redrawn from the same list, then all groups are flattened for
     * the listener, e.g. {Style:[a], Hair:[b, c]} gives [a, b, c].
     */
    private fun updateRow(selectedAdapter: SelectedKeywordAdapter, optionAdapter: KeywordOptionAdapter, list: List<KeywordDetail>) {
        selectedAdapter.setItems(list)
        optionAdapter.replaceItems(list)
        onSelectionChanged?.invoke(selectedMap.values.flatten())
    }
}
