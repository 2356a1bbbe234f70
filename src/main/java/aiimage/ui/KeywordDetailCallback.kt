/*
 * Keyword-detail callback that sends each detail to the handler's deselectKeyword along with the
 * captured holder, both adapters and the keyword item. Its effect matches KeywordSelectListener.
 */
package aiimage.ui

import app.base.BaseAdapter
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

class KeywordDetailCallback(
    val handler: KeywordSelectAdapter,
    val holder: BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder,
    val selectedAdapter: SelectedKeywordAdapter,
    val optionAdapter: KeywordOptionAdapter,
    val keywordItem: KeywordItem
) : Function1<KeywordDetail, Unit> {
    override fun invoke(detail: KeywordDetail) {
        handler.deselectKeyword(holder, selectedAdapter, optionAdapter, keywordItem, detail)
    }
}
