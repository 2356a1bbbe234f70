/*
 * Lets the user enter an eight-character referral code once and submit it to the server. The
 * stored share data decides the mode. With a bound code, the field shows it read-only. Without
 * one, the field is editable, gets the keyboard, and the confirm button follows the text length.
 * Submitting writes the code, stores the resulting point balance into the local user, refreshes
 * the share data and closes the dialog.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.core.AppContext
import app.ktx.autoShowKeyBoard
import app.ktx.launchLoading
import app.click.onClick
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogInviteBinding
import com.weldetra.stargirl.ui.activity.TaskCenterActivity

class InviteDialog : BaseDialog<DialogInviteBinding>() {
    /**
     * Called after a successful submit, but only when the host activity is TaskCenterActivity.
     */
    var onSuccess: (() -> Unit)? = null

    override fun initView() {
        val shareFriend = LocalData.shareData
        val code = shareFriend?.inviteUserCode ?: ""
        // Confirm starts enabled only for an already-bound code; for an empty field it stays
        // disabled until the text listener sees eight characters.
        binding.confirmButton.isEnabled = code.isNotEmpty()
        binding.etCode.isEnabled = code.isEmpty()
        if (code.isNotEmpty()) {
            binding.etCode.setText(code)
            binding.tipsText.text = getString(R.string.tip_referral_bound)
            binding.tipsText.setTextColor(Color.WHITE)
        }
        if (binding.etCode.isEnabled) {
            // Posted so the selection and keyboard request run after the field is laid out and
            // attached.
            binding.etCode.post {
                binding.etCode.setSelection(binding.etCode.length())
                binding.etCode.autoShowKeyBoard()
            }
        }
        binding.etCode.addTextChangedListener {
            val list = it?.toString().orEmpty().toList()
            binding.confirmButton.apply {
                // Counts raw characters without trimming, so "ABCD1234" enables the button and
                // "ABCD123" disables it.
                isEnabled = list.size == 8
                isSelected = list.size == 8
            }
        }
        binding.confirmButton.onClick {
            // Hide the soft keyboard before submitting the code
            val codeInput = binding.etCode
            // WindowInsetsController is available from API 30; older versions use
            // InputMethodManager, and any failure there is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                codeInput.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    val manager = codeInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(codeInput.windowToken, 0)
                }
            }
            val raw = binding.etCode.text.toString().trim()

            // Checked again after trimming, so " ABCD123" passes the listener at eight characters
            // but is dropped here at seven.
            if (raw.length != 8) return@onClick Unit

            viewLifecycleOwner.lifecycleScope.launchLoading {
                val response = ApiProvider.mainApi.writeCode(mapOf("code" to raw))

                // Uses the balance returned by the server first, then the current user's point,
                // then 0.
                val serverPoints = response.data?.balance
                    ?: (UserManager.getCurrentUser()?.point ?: 0)

                val localUser = LocalData.userInfo
                LocalData.setUserInfo(
                    localUser
                        ?.copy(point = serverPoints)
                )
                LocalData.initShareData()
                if (activity is TaskCenterActivity) {
                    onSuccess?.invoke()
                }
                // A failure while dismissing is swallowed, so it does not surface from the
                // coroutine after the code is already written.
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.etCode.apply {
            AppContext.app.getString(R.string.invite_code3)?.apply {
                val spannableHint = SpannableString(this)

                // Both spans cover the whole hint; the true flag makes 14 a dip size rather than
                // pixels.
                spannableHint.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    spannableHint.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The TypefaceSpan(Typeface) constructor needs API 28, so older versions fall back
                // to the family name.
                spannableHint.setSpan(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) TypefaceSpan(
                        Typeface.DEFAULT
                    ) else TypefaceSpan("sans-serif"),
                    0,
                    spannableHint.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                hint = spannableHint
            }
        }
    }
}
