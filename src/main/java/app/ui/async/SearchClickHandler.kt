/*
 * Handles two search-screen clicks by kind: 0 empties the search box and drops its focus, and any
 * other kind shows a delete-confirmation dialog.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.SearchActivity
import app.dialog.CommonDialogBuilder

class SearchClickHandler(
    private val activity: SearchActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                activity.binding.input.setText("")
                activity.binding.input.clearFocus()
            }
            else -> {
                val action = SearchActionHandler(activity, 1)
                val dialog = CommonDialogBuilder()
                // SearchActionHandler kind 1 fills in the text and confirm action before showing.
                action.invoke(dialog)
                dialog.showDialog(activity.supportFragmentManager)
            }
        }
    }
}
