/*
 * A bottom-style dialog for changing the current user's password. It shows that user's email and
 * gives each of the three password fields its own eye toggle that switches between masked and
 * plain text. Every text change in any field re-runs the same check, so the save button reflects
 * all three fields at once.
 */
package app.dialog

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import app.base.BaseDialog
import app.user.UserManager
import app.click.onClick
import com.weldetra.stargirl.databinding.DialogFixPasswordBinding

class FixPasswordDialog: BaseDialog<DialogFixPasswordBinding>() {
    /**
     * Shows the second tip and marks the new-password layout as selected, so both always take the
     * same flag value.
     */
    fun setTipsVisible(isVisible: Boolean) {
        binding.txtTips2.isVisible = isVisible
        binding.llNewPassword.isSelected = isVisible
    }

    /**
     * Saving is enabled only when the old, new and confirm fields all hold text, so a single blank
     * field, such as an empty confirm field, disables the button.
     */
    fun updateSubmitEnabled() {
        binding.save.isEnabled =
            !binding.txtOldPassword.text.isNullOrEmpty()
                && !binding.txtNewPassword.text.isNullOrEmpty()
                && !binding.txtConfirmPassword.text.isNullOrEmpty()
    }

    override fun initView() {
        // When no user is set, currentUser is null and null is passed as the text.
        binding.txtEmail.text = UserManager.getCurrentUser()?.email

        binding.close.onClick {
            dismiss()
        }

        binding.txtOldPassword.addTextChangedListener {
            updateSubmitEnabled()
        }

        binding.txtNewPassword.addTextChangedListener {
            updateSubmitEnabled()
        }

        binding.txtConfirmPassword.addTextChangedListener {
            updateSubmitEnabled()
        }

        // Each eye handler flips its own selected state and picks the display mode from the new
        // state: selected masks the text and unselected shows it plainly. Each toggle affects only
        // its own field.
        binding.imgEye0.onClick {
            it.isSelected = !it.isSelected
            binding.txtOldPassword.transformationMethod = if (it.isSelected) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        }

        binding.imgEye1.onClick {
            it.isSelected = !it.isSelected
            binding.txtNewPassword.transformationMethod = if (it.isSelected) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        }

        binding.imgEye2.onClick {
            it.isSelected = !it.isSelected
            binding.txtConfirmPassword.transformationMethod = if (it.isSelected) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        }

        binding.save.onClick(FixPasswordClickListener(this, 1))
    }

    override fun isBottomStyle() = true
}
