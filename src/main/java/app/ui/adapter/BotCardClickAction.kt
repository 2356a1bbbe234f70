/*
 * Forwards a row click to the adapter's onItemClick, with the card and the position captured at
 * bind time.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.BotCard

class BotCardClickAction(private val adapter:BotCardAdapter,
    private val card:BotCard,
    private val position:Int):(View)->Unit{
    override fun invoke(v: View) {
        adapter.onItemClick?.invoke(card, position)
    }

}
