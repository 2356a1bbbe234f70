package app.customtabs

import android.view.View
import app.mycard.MessageFragment
import app.prefs.LocalData

/**
 * Closing the notice bar (kind 2): the notice is remembered as seen and the bar hidden.
 */
class PermissionRequest(
    private val kind: Int,
    private val notice: String,
    private val fragment: MessageFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        LocalData.lastSysMsg = notice
        fragment.binding.notifyLayout.visibility = View.GONE
    }
}
