/*
 * Click handler that passes the card and its list position to the host adapter's onPositionClick
 * callback, if one is set.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.MomentCard

class MomentCardPositionAction(private val host: MomentCardAdapter2, private val card : MomentCard, private val position : Int) : (View) -> Unit {

    override fun invoke(v: View) {
        host.onPositionClick?.invoke(card, position)
    }

}
