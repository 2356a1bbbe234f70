/*
 * Resets the navigating flag of a BaseActivity when a dialog button fires. Unless that activity is
 * LoginActivity, it then clears the task and opens LoginActivity through the dialog.
 */
package app.base

import android.content.Intent
import androidx.core.os.bundleOf
import app.dialog.CommonDialogBuilder
import com.weldetra.stargirl.ui.activity.LoginActivity

internal class LoginRedirectAction(
    private val activity: BaseActivity<*>,
    private val fragment: CommonDialogBuilder,
) : () -> Unit {

    override fun invoke() {
        activity.navigating.set(false)

        // On LoginActivity itself, the action only re-enables status dialogs.
        if (activity is LoginActivity) return

        val intent = Intent(fragment.context, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtras(bundleOf())
        }

        fragment.startActivity(intent)
    }
}
