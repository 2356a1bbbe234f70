/*
 * Click handler that forwards its card to the host adapter's onDeleteClick callback, if one is set.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.MomentCard

class MomentCardCallbackAction(private val host: MomentCardAdapter2, private val card : MomentCard) : (View) -> Unit {

    override fun invoke(v: View) {
        host.onDeleteClick?.invoke(card)
    }

}
