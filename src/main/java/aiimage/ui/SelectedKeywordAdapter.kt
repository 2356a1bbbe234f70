/*
 * Lists chosen keywords by name, each with a delete icon. A tap hands that keyword to
 * onRemoveClick and the adapter removes nothing itself.
 */
package aiimage.ui

import app.base.BaseAdapter
import app.click.onClick
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.databinding.ItemKeywordSelectedBinding

class SelectedKeywordAdapter : BaseAdapter<KeywordDetail, ItemKeywordSelectedBinding>() {
    var onRemoveClick: ((KeywordDetail) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: KeywordDetail, position: Int) {
        holder.binding.run {
            nameText.text = item.name
            deleteIcon.onClick { onRemoveClick?.invoke(item) }
        }
    }
}
