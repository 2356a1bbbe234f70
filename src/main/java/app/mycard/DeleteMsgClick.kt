package app.mycard

import android.view.View
import android.widget.PopupWindow
import app.dialog.CommonDialogBuilder

/** Asks to delete the long-pressed chat; the dialog's sure button deletes it (bot/del_one) through ChatDeleteCoroutine. */
class DeleteMsgClick(
    private val fragment: MsgListFragment,
    private val position: Int,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View) {
        CommonDialogBuilder().apply { DeleteChatDialogBuilder(fragment, position)(this) }
            .showDialog(fragment.requireActivity().supportFragmentManager)
        popup.dismiss()
    }
}
