/*
 * Text watcher shared by two screens and chosen by mode: 0 updates the report email counter, and
 * any other value refreshes the password dialog state.
 */
package app.ui.async

import android.text.Editable
import android.text.TextWatcher
import app.dialog.FixPasswordDialog
import com.weldetra.stargirl.ui.activity.ReportActivity

class FieldTextWatcher(
    private val target: Any,
    private val mode: Int          // 0: Report邮箱和数量  其他: 密码框
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        when (mode) {
            0 -> {
                // The target must match the mode, or the cast throws ClassCastException. With 12
                // characters typed, the counter shows "12/100".
                val a = target as ReportActivity
                a.binding.txtEmailNum.text =
                    "${a.binding.etMailbox.text.toString().length}/100"

            }
            else -> {
                val a = target as FixPasswordDialog
                a.updateSubmitEnabled()
                // Any edit clears the old-password selected state.
                a.binding.llOldPassword.isSelected = false
            }
        }
    }
}
