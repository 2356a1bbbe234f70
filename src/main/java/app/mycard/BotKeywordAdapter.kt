/*
 * Binds keyword strings into row views. Each row's delete
 * button calls the owning fragment's removeKeyword with that row's text.
 */
package app.mycard

import app.base.BaseAdapter
import app.click.onClick
import com.weldetra.stargirl.databinding.ItemBotKeywordBinding

class BotKeywordAdapter(val fragment: StepTwoFragment) :
    BaseAdapter<String, ItemBotKeywordBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val text = item
        val binding: ItemBotKeywordBinding = holder.binding
        binding.keyword.text = text
        binding.delete.onClick { fragment.removeKeyword(text) }
    }

}

/** StepTwoFragment's name for its keyword rows. */
typealias KeywordAdapter = BotKeywordAdapter
