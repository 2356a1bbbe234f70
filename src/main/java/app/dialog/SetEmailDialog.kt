/*
 * Bottom-sheet dialog for setting an account email and password. It watches the current user
 * through UserManager. When the user already has an email, every field and the save button are
 * disabled and filled with the stored email and a masked password. Otherwise two text watchers
 * enable save only while both fields hold non-blank text, and tapping save checks the password
 * length before a loading-wrapped UserManager.saveEmail call.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.ktx.launchLoading
import app.ktx.showResToast
import app.ktx.showToast
import app.net.ApiProvider
import app.user.UserManager
import app.user.UserManager.observeUser
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogSetEmailBinding

class SetEmailDialog : BaseDialog<DialogSetEmailBinding>() {

    override fun isBottomStyle() = true

    override fun initView() {

        // An account that already has an email can no longer change it here
        observeUser {
            it.run {
                // This runs on each user emission, so the locked state is applied as soon as an
                // email appears.
                if(email.isNotEmpty()){
                    binding.etEmail.isEnabled = false
                    binding.etPassword.isEnabled = false
                    binding.etEmail.setText(email)
                    binding.etPassword.isEnabled = false
                    binding.etPassword.setText("********")
                    // After the texts, whose watchers would enable save again.
                    binding.save.isEnabled = false
                }
            }
        }

        binding.close.setOnClickListener(ClickListenerWrapper {
            dismissAllowingStateLoss()
        })

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Both watchers use this same rule, so editing either field re-checks the other
                // one, and input made only of whitespace counts as empty.
                binding.save.isEnabled =
                    !binding.etEmail.text.toString().isBlank()  && !binding.etPassword.text.toString().isBlank()
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                binding.save.isEnabled =
                    !binding.etEmail.text.toString().isBlank()  && !binding.etPassword.text.toString().isBlank()
            }
        })
        binding.save.setOnClickListener(ClickListenerWrapper {
            // Only 6 to 16 characters are accepted: a 5-character password shows the toast, 6 or
            // 16 proceeds, and 17 shows the toast again.
            if (binding.etPassword.text.toString().length > 16 || binding.etPassword.text.toString().length < 6) {
                showResToast(R.string.setting_txt18)
            } else {
                // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when the
                // dialog is destroyed.
                launchLoading(lifecycleScope) {
                    UserManager.saveEmail(
                        this@SetEmailDialog
                    )
                }
            }
        })
    }
}

/**
 * Binds the email and password typed in the dialog to the account (u/bind_email). On success the
 * user is refreshed, so the email shows and email login works, and the dialog closes.
 */
suspend fun UserManager.saveEmail(dialog: SetEmailDialog) {
    val result = ApiProvider.mainApi.bindEmail(
        mapOf(
            "email" to dialog.binding.etEmail.text.toString().trim(),
            "password" to dialog.binding.etPassword.text.toString()
        )
    )
    if (result.code == 1) {
        showToast(dialog.getString(R.string.setting_txt18_success))
        refreshUserSync()
        dialog.dismissAllowingStateLoss()
    }
}
