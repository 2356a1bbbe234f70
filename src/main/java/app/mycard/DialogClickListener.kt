/*
 * Opens a cancel-collect dialog for one list position from the popup, then closes the popup.
 */
package app.mycard

import android.view.View
import android.widget.PopupWindow
import app.dialog.CommonDialogBuilder

class DialogClickListener(
    private val fragment: CollectFragment,
    private val position: Int,
    private val popupWindow: PopupWindow,
) : View.OnClickListener {
    override fun onClick(buttonView: View) {
        val activity = fragment.requireActivity()
        CommonDialogBuilder().apply {
            // The builder is set up for this position before the dialog is shown.
            CancelCollectDialogLambda(fragment, position)(this)
        }.showDialog(activity.supportFragmentManager)
        // The popup is dismissed only after the dialog has been shown.
        popupWindow.dismiss()
    }
}
