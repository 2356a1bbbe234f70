/*
 * Collects an email and password in a bottom-style dialog and hands them to a caller-supplied
 * callback. Two text watchers keep the save button enabled only while both fields hold non-blank
 * text. Saving hides the keyboard, invokes onLoginSubmitted and dismisses. The callback must be
 * assigned before the user taps save; if it is null, the entered values are simply dropped.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import app.base.BaseDialog
import app.click.onClick
import com.weldetra.stargirl.databinding.DialogEmailLoginBinding

class EmailLoginDialog : BaseDialog<DialogEmailLoginBinding>() {
    var onLoginSubmitted: ((String, String) -> Unit)? = null
    override fun initView() {
        binding.close.onClick { dismissAllowingStateLoss() }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            // Both watchers compute the same condition, so the button reflects whichever field
            // changed last. For example, email "a" with password "  " leaves the button disabled.
            override fun afterTextChanged(p0: Editable?) {
                binding.save.isEnabled = binding.etEmail.text.toString().isNotBlank()
                        && binding.etPassword.text.toString().isNotBlank()
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.save.isEnabled = binding.etEmail.text.toString().isNotBlank()
                        && binding.etPassword.text.toString().isNotBlank()
            }

        })
        // Focus the email field and bring up the keyboard once the view is laid out
        binding.etEmail.post {
            binding.etEmail.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(binding.etEmail, 0)
        }
        binding.save.onClick {
            val window = requireActivity().window
            val decorView = window.decorView
            // On API 30 and newer, the keyboard is hidden through the decor view's
            // WindowInsetsController. Older versions use InputMethodManager with the window token,
            // and runCatching swallows any exception from that path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = decorView.windowInsetsController
                controller?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    val imm =
                        decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(decorView.windowToken, 0)
                }
            }
            onLoginSubmitted?.invoke(
                binding.etEmail.text.toString(),
                binding.etPassword.text.toString()
            )
            dismissAllowingStateLoss()
        }
        binding.togglePsw.onClick {
            // Going by the code, an unchecked toggle applies the masking transformation and a
            // checked toggle shows the password in plain text.
            val showPass = !binding.togglePsw.isChecked
            binding.etPassword.transformationMethod = when (showPass) {
                true -> PasswordTransformationMethod.getInstance()
                else -> HideReturnsTransformationMethod.getInstance()
            }
            // Swapping the transformation method resets the cursor, so it is moved back to the end
            // and typing continues after the existing text.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }
    }

    override fun isBottomStyle(): Boolean = true
}
