/*
 * Closes the popup, clears the row layout's selected state, then passes the row position to the
 * adapter's onDeleteClick if it is set.
 */
package app.ui.adapter

import android.view.View
import app.popup.ContextPopupWindow
import com.bravonor.shape.widget.ShapeConstraintLayout

class DismissAction(
    val dialog: ContextPopupWindow,
    val layout: ShapeConstraintLayout,
    val adapter: MsgCenterAdapter,
    val position: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
        layout.isSelected =
            false
        adapter.onDeleteClick?.invoke(position)
    }
}
