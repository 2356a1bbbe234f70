/*
 * When the delete popup closes, clears the long-pressed row's selected state and rebinds every
 * message row.
 */
package app.ui.adapter

import android.widget.PopupWindow
import com.bravonor.shape.widget.ShapeConstraintLayout

class PopupDismissListener(private val anchorView:ShapeConstraintLayout,
    private val adapter:MsgCenterAdapter):PopupWindow.OnDismissListener{
    override fun onDismiss() {
        anchorView.isSelected = false
        adapter.notifyDataSetChanged()
    }
}
