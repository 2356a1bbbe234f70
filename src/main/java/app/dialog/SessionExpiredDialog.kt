/*
 * Non-cancelable dialog for an expired session. Its button restarts the app at the login screen,
 * or only dismisses when the login screen is already showing.
 */
package app.dialog

import android.content.Intent
import androidx.core.os.bundleOf
import app.base.BaseDialog
import com.weldetra.stargirl.databinding.DialogSessionExpiredBinding
import com.weldetra.stargirl.ui.activity.LoginActivity

class SessionExpiredDialog : BaseDialog<DialogSessionExpiredBinding>() {
    override fun initView() {
        isCancelable = false
        binding.right.setOnClickListener {
            if (requireActivity() !is LoginActivity) {
                val intent = Intent(context, LoginActivity::class.java).apply {
                    // Combining clear-task with new-task removes the whole back stack, so the
                    // login screen becomes the only activity.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    putExtras(
                        bundleOf(

                        )
                    )
                }
                startActivity(intent)
            } else {
                dismiss()
            }
        }
    }
}
