/*
 * Forwards any view click to the owning ReportAdapter listener's onDismiss, when a listener is
 * set.
 */
package app.ui.adapter

import android.view.View

class DismissClickListener(private val owner: ReportAdapter) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.itemClickListener?.onDismiss()
    }
}
