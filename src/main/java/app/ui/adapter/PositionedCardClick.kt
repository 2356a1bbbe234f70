/*
 * Click handler that passes a card and its list position to the host adapter's onPositionClick
 * callback, if one is set.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.MomentCard

class PositionedCardClick(val host: MomentCardAdapter2, val card : MomentCard, val position : Int) : (View) -> Unit {

    override fun invoke(p1: View) {
        host.onPositionClick?.invoke(card, position)
    }

}
