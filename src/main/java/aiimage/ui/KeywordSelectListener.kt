/*
 * Keyword-detail callback that holds one row's holder, adapters and item. Each detail it receives
 * goes to the handler's deselectKeyword with that context, so one instance is bound to a single
 * row.
 */
package aiimage.ui

import app.base.BaseAdapter
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

class KeywordSelectListener(
    val handler: KeywordSelectAdapter,
    val holder: BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder,
    val selectedAdapter: SelectedKeywordAdapter,
    val optionAdapter: KeywordOptionAdapter,
    val keywordItem: KeywordItem
):Function1<KeywordDetail, Unit>{
    override fun invoke(detail: KeywordDetail) {
            handler.deselectKeyword(holder, selectedAdapter, optionAdapter, keywordItem, detail)
        }
}
