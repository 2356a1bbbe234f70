/*
 * Handler that forwards its card to the host adapter's onFlipClick callback, if one is set.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.MomentCard

class MomentCardOptionAction(private val host: MomentCardAdapter2, private val card : MomentCard) : (View) -> Unit {

    override fun invoke(v: View) {
        host.onFlipClick?.invoke(card)
    }

}
