/*
 * On a long press of a message row, marks the row selected and shows a delete popup over it. The
 * popup's delete entry is wired to DismissAction with the popup, the row, the adapter and the
 * message id. PopupDismissListener clears the selection when the popup closes.
 */
package app.ui.adapter

import android.view.View
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MsgCenter
import com.weldetra.stargirl.databinding.ItemMsgCenterBinding
import com.bravonor.shape.widget.ShapeLinearLayout
import app.core.AppContext
import app.popup.ContextPopupWindow
import app.click.ClickListenerWrapper

class MsgLongClickListener(
    private val binding: ItemMsgCenterBinding,
    private val adapter:MsgCenterAdapter,
    private val msg:MsgCenter):View.OnLongClickListener{

    override fun onLongClick(v: View?): Boolean {
        binding.clAllLayout.isSelected = true
        val deleteView = View.inflate(AppContext.app, R.layout.dialog_delete_popup, null)
        val popup = ContextPopupWindow(AppContext.app).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(null)
            setContentView(deleteView)
        }

        deleteView.findViewById<ShapeLinearLayout>(R.id.llDelete)?.setOnClickListener(ClickListenerWrapper(DismissAction(popup,binding.clAllLayout,adapter,msg.id)))
        popup.setOnDismissListener(PopupDismissListener(binding.clAllLayout,adapter))


        val loc = IntArray(2)
        binding.clAllLayout.getLocationOnScreen(loc)

        // Get view's height and width
        val itemHeight = binding.clAllLayout.height
        val itemWidth = binding.clAllLayout.width
        val popupView = popup.contentView
        // The content view has not been laid out yet, so it is measured unconstrained to learn its
        // size for the offsets.
        popupView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // Get the measured width and height of the view
        val popupWidth = popupView.measuredWidth
        // The offsets centre the popup on the row and place its top popupHeight below the row's
        // top: a 300x120 row with a 100x60 popup gives x 100 and y -60.
        val popupHeight = popupView.measuredHeight

        // Calculate popup's horizontal position (centered on the view)
        val x = (itemWidth - popupWidth) / 2

        // Calculate popup's vertical offset
        val y = -itemHeight + popupHeight

        // Show popup anchored to the view
        popup.showAsDropDown(binding.clAllLayout, x, y)
        // Returning true consumes the gesture, so the row's normal click does not also fire.
        return true
    }
}
