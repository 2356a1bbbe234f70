/*
 * Item listener that casts the item to ChatbotTag, throwing for other types, ignores the position
 * and calls onTagClick.
 */
package app.ui.adapter

import com.weldetra.stargirl.data.ChatbotTag

class TagClickRelay(private val adapter: ChatbotListAdapter) : Function2<Any, Int, Unit> {
    override fun invoke(item: Any, ignored: Int) {
        val tag = item as ChatbotTag
        adapter.onTagClick?.invoke(tag)
    }
}
