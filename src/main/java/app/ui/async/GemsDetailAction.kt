/*
 * Click handler for the gems detail screen. Kind 0 goes back, and any other kind opens a
 * GemsTypeDialog seeded from the activity's current filter.
 */
package app.ui.async

import android.view.View
import androidx.core.os.bundleOf
import app.dialog.GemsTypeDialog
import app.viewmodel.BranchClickHandler
import com.weldetra.stargirl.ui.activity.GemsDetailActivity

class GemsDetailAction(
    private val activity: GemsDetailActivity,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.goBack()
            else -> {
                GemsTypeDialog().apply {
                    // The first half of activity.filter goes in as "id" and the second as "type".
                    arguments = bundleOf("id" to this@GemsDetailAction.activity.filter.first, "type" to this@GemsDetailAction.activity.filter.second)
                    onSelected = { BranchClickHandler(this@GemsDetailAction.activity, 5)(it) }
                }.showDialog(activity.supportFragmentManager)
            }
        }
    }
}
