/*
 * Text watcher shared by two screens, which only acts after each edit. For kind 0 it lights the
 * add button while the keyword field has text. Any other kind asks the dialog to recheck its
 * submit button.
 */
package aiimage.ui

import android.text.Editable
import android.text.TextWatcher
import app.base.BaseAdapter
import app.dialog.FixPasswordDialog
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding

// kind 0: target is a keyword item holder; otherwise target is a FixPasswordDialog
class KeywordTextWatcher(
    val target:Any,
    val kind:Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when(kind){
            0-> {
                // A target whose type does not match kind makes this cast throw on the first edit.
                val holder = target as BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder
                holder.binding.run {
                    // The field itself is read rather than s, so the state follows whatever the
                    // input currently holds.
                    addKeyword.isSelected = etKeyword.text.toString().isNotEmpty()
                }
            }
            else->{
                val dialog = target as FixPasswordDialog
                dialog.updateSubmitEnabled()
            }
        }
    }
}
