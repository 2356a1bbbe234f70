/*
 * Click handler holding one card and its position, which it passes to the adapter's onCardClick
 * callback when that callback is set.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.MomentCard

class MomentCardClick(
    private val position: Int,
    private val card: MomentCard,
    private val myHolder: MomentCardAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        myHolder.onCardClick?.invoke(position, card)
    }
}
