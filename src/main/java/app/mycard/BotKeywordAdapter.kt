/*
 * Binds keyword strings into row views and assumes every item is a String. Each row's delete
 * button calls the owning fragment's removeKeyword with that row's text.
 */
package app.mycard

import app.base.BaseAdapter
import app.click.onClick
import com.weldetra.stargirl.databinding.ItemBotKeywordBinding

class BotKeywordAdapter(val fragment: StepTwoFragment) :
    BaseAdapter<String>(0) {
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        val text = item as String
        val binding: ItemBotKeywordBinding = holder.binding as ItemBotKeywordBinding
        binding.keyword.text = text
        binding.delete.onClick { fragment.removeKeyword(text) }
    }

}
