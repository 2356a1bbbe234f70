/*
 * Sets up a common dialog as a permission rationale: the permission text as body and a grant
 * button that runs action. kind names the setup; 1 (storage permission) is the only one used.
 */
package app.callbacks

import android.content.Context
import app.base.BaseDialog
import app.dialog.CommonDialogBuilder
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogCommonBinding

class DialogSetup(
    private val kind: Int,
    private val context: Context,
    private val action: () -> Unit,
) : (BaseDialog<DialogCommonBinding>) -> Unit {
    override fun invoke(dialog: BaseDialog<DialogCommonBinding>) {
        val builder = dialog as CommonDialogBuilder
        builder.config.bodyText = context.getString(R.string.permission_body)
        builder.setRightButton(context.getString(R.string.grant), action)
    }
}
