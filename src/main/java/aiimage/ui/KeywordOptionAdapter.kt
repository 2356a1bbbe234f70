/*
 * Shows keyword options as selectable text rows. items2 holds the currently chosen details, found
 * with equals. A tap only reports add or remove based on the row's current selected state. The
 * host must call replaceItems afterwards for the highlight to change.
 */
package aiimage.ui

import app.base.BaseAdapter
import app.click.onClick
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.databinding.ItemKeywordOptionBinding

class KeywordOptionAdapter : BaseAdapter<KeywordDetail, ItemKeywordOptionBinding>() {
    val items2 = ArrayList<KeywordDetail>()
    var onOptionAdded: ((KeywordDetail) -> Unit)? = null
    var onOptionRemoved: ((KeywordDetail) -> Unit)? = null

    /**
     * This copies the list, so later changes to the caller's list are not seen, and then it
     * redraws every row.
     */
    fun replaceItems(list: List<KeywordDetail>) {
        items2.clear()
        items2.addAll(list)
        notifyDataSetChanged()
    }

    override fun bindItem(holder: BindingViewHolder, item: KeywordDetail, position: Int) {
        holder.binding.run {
            rootView.text = item.name
            val selected = items2.contains(item)
            rootView.isSelected = selected
            rootView.onClick {
                if(rootView.isSelected){
                    onOptionRemoved?.invoke(item)
                }else{
                    onOptionAdded?.invoke(item)
                }
            }
        }
    }
}
