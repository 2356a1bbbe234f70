/*
 * Click handler for a keyword row's add button. It takes the typed text, wraps it as a keyword
 * detail and passes it to the handler's selectKeyword with the captured holder, both adapters, the
 * item and the position.
 */
package aiimage.ui

import android.view.View
import app.base.BaseAdapter
import com.weldetra.stargirl.bean.KeywordDetail
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

class SubmitKeywordListener(
    val binding: ItemImgKeywordBinding,
    val handler: KeywordSelectAdapter,
    val holder: BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder,
    val selectedAdapter: SelectedKeywordAdapter,
    val optionAdapter: KeywordOptionAdapter,
    val keywordItem: KeywordItem,
    val position: Int
):Function1<View,Unit>{
    override fun invoke(view:View) {
            var input: String? = binding.etKeyword.text.toString()
            // Empty text becomes null, so an empty field submits nothing and is not cleared.
            if (input != null && input.isEmpty()) {
                input = null
            }
            input?.let {
                handler.selectKeyword(
                    holder,
                    selectedAdapter,
                    optionAdapter,
                    keywordItem,
                    KeywordDetail(
                        it,
                        it
                    ),
                    position
                )
                // The field is cleared only after selectKeyword returns, ready for the next
                // keyword.
                binding.etKeyword.text?.clear()
            }
        }
}
