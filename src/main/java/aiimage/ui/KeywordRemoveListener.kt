/*
 * Keyword-detail callback that sends each detail to the handler's selectKeyword. It also passes
 * the row position captured when it was created, so a row that later moves still reports its old
 * position.
 */
package aiimage.ui

import app.base.BaseAdapter
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

class KeywordRemoveListener(
    val handler: KeywordSelectAdapter,
    val holder: BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder,
    val selectedAdapter: SelectedKeywordAdapter,
    val optionAdapter: KeywordOptionAdapter,
    val keywordItem: KeywordItem,
    val position: Int
):Function1<KeywordDetail, Unit>{
    override fun invoke(detail: KeywordDetail) {
            handler.selectKeyword(holder, selectedAdapter, optionAdapter, keywordItem, detail, position)
        }
}
