/*
 * Click handler that passes its captured card to PreviewAdapter's onItemClick, ignoring the click
 * while that callback is null.
 */
package app.ui.adapter

import android.view.View
import app.chat.CardItem

class PreviewClickAction(private val adapter: PreviewAdapter, private val item: CardItem) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        adapter.onItemClick?.invoke(item)
    }
}
