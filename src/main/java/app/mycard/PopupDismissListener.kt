package app.mycard

import android.widget.PopupWindow

/** Clears the row selection that the long press set once the delete popup closes. */
class PopupDismissListener(private val fragment: MsgListFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val adapter = fragment.msgAdapter
        val position = adapter.selectedPosition
        adapter.selectedPosition = -1
        if (position >= 0) adapter.notifyItemChanged(position)
    }
}
