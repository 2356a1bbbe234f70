/*
 * Handles the clicks of the password-change dialog, with the mode fixed when the listener is
 * built. Mode 0 toggles whether the old-password field shows its text. Any other mode checks the
 * new password and, only if it passes every rule and matches the confirmation, submits the change.
 * Both branches work through the dialog's binding, so the dialog's view must exist when a click
 * arrives.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.aboutai.startgirl2025.R
import app.ktx.launchLoading
import app.ktx.showToast
import app.net.ApiProvider
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FixPasswordClickListener(val dialog: FixPasswordDialog, val mode: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val binding = dialog.binding
                // A selected eye means the text is currently visible, so a selected eye switches
                // back to masking and an unselected one reveals the text; the state is then
                // flipped below.
                if (binding.imgEye0.isSelected) {
                    binding.txtOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding.txtOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // After the transformation changes, the cursor is put after the last character, or
                // at 0 when the text is null.
                binding.txtOldPassword.setSelection(binding.txtOldPassword.text?.length ?: 0)
                binding.imgEye0.isSelected = !binding.imgEye0.isSelected
            }
            else -> {
                val binding = dialog.binding
                val save = binding.save
                // On API 30 and above, the keyboard is hidden through the window insets
                // controller; older versions use InputMethodManager, and runCatching swallows any
                // failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    save.windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    kotlin.runCatching {
                        ((save.context.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(save.windowToken, 0)
                    }
                }
                dialog.requireActivity().currentFocus?.clearFocus()
                // Requires at least one ASCII letter and at least one digit anywhere in the text:
                // "abc123" matches, but "abcdef" and "123456" do not.
                val envIsRegulation = Pattern.compile("^(?=.*[a-zA-Z])(?=.*\\d).+$").matcher(binding.txtNewPassword.text.toString()).matches()
                if (envIsRegulation) {
                    // The length must be between 6 and 16 inclusive. For example, "ab12" passes
                    // the pattern but fails the lower bound, so it still marks llNewPassword1.
                    if (binding.txtNewPassword.text.toString().length <= 16) {
                        if (binding.txtNewPassword.text.toString().length >= 6) {
                            // Only a mismatch between the new password and its confirmation shows
                            // the tips; the format marker is cleared here because the new password
                            // itself passed.
                            if (binding.txtNewPassword.text.toString() != binding.txtConfirmPassword.text.toString()) {
                                dialog.setTipsVisible(true)
                                binding.llNewPassword1.isSelected = false
                            } else {
                                binding.llNewPassword1.isSelected = false
                                dialog.setTipsVisible(false)
                                dialog.lifecycleScope.launchLoading {
                                    delay(500)
                                    // The request runs on the IO dispatcher and only its code is
                                    // read: -61005 marks llOldPassword, 1 means success, and
                                    // every other code shows the retry toast.
                                    when (withContext(Dispatchers.IO) {
                                        ApiProvider.mainApi.resetPassword(
                                            mapOf(
                                                "old_pd" to dialog.binding.txtOldPassword.text.toString(),
                                                "new_pd_1" to dialog.binding.txtNewPassword.text.toString(),
                                                "new_pd_2" to dialog.binding.txtConfirmPassword.text.toString(),
                                                "check_same" to 1,
                                            )
                                        ).code
                                    }) {
                                        -61005 -> dialog.binding.llOldPassword.isSelected = true
                                        1 -> {
                                            dialog.getString(R.string.setting_txt27).showToast()
                                            dialog.dismissAllowingStateLoss()
                                        }
                                        else -> dialog.getString(R.string.network_poor_try_again).showToast()
                                    }
                                }
                            }
                        } else {
                            // A password that is too short gets the same result as one that is too
                            // long or lacks a letter or digit: the layout is marked and the
                            // mismatch tips are hidden.
                            binding.llNewPassword1.isSelected = true
                            dialog.setTipsVisible(false)
                        }
                    } else {
                        binding.llNewPassword1.isSelected = true
                        dialog.setTipsVisible(false)
                    }
                } else {
                    binding.llNewPassword1.isSelected = true
                    dialog.setTipsVisible(false)
                }
            }
        }
    }

}
