/*
 * Shows a list of image items keyed by their string and keeps the chosen ones in an
 * insertion-ordered set. Tapping a row toggles its membership, tells the listener and redraws the
 * rows so their selector marks follow the set. Equal strings share one set entry, so duplicates in
 * the list are marked together.
 */
package aiimage.ui

import android.view.View
import app.base.BaseAdapter
import app.click.onClick
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ItemAiDownloadBinding

class SelectableTagAdapter : BaseAdapter<String, ItemAiDownloadBinding>() {
    val selectedTags = LinkedHashSet<String>()
    var isSelectable = false
    var onSelectionChanged: ((Set<String>) -> Unit)? = null
    var onClearClick: (() -> Unit)? = null
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        holder.binding.run {
            img.loadImage(item,R.drawable.default_item)
            icSelector.visibility = if (selectedTags.contains(item)) View.VISIBLE else View.GONE
            root.onClick {
                if (!isSelectable) return@onClick Unit
                // Toggle the item's selection
                if (!selectedTags.add(item)) {
                    selectedTags.remove(item)
                }
                onSelectionChanged?.invoke(selectedTags)
                // Redraw every row so duplicates of this item show the same selector mark.
                notifyDataSetChanged()
            }
            imgReport.onClick{
                onClearClick?.invoke()
            }
        }
    }

    fun clearSelection() {
        selectedTags.clear()
        onSelectionChanged?.invoke(selectedTags)
        notifyDataSetChanged()
    }
}
