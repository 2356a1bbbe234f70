/*
 * Tap action for a moment card that passes the card and its bind-time position to the adapter's
 * onItemClick, doing nothing when that callback is unset.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.MomentCard

internal class CardClickAction(val position: Int, private val card: MomentCard, val adapter: MomentCardAdapter)
    : Function1<View, Unit> {

    override fun invoke(it: View) {
        val f = adapter.onItemClick
        if (f != null) {
            f.invoke(card, position)
        }
    }
}
