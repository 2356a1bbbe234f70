/*
 * Age-consent gate that cannot be cancelled. It shows the terms message with the terms and privacy
 * names styled as links. The close icon exits the process, and agreeing records consent both in
 * LocalData and in shared preferences.
 */
package app.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.edit
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.prefs.LocalData
import app.ui.async.PolicyClickableSpan
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogMust18Binding

class Must18Dialog : BaseDialog<DialogMust18Binding>() {
    override fun getDialogHeight() = dialogHeight
    @get:JvmName("getDialogHeightValue")
    val dialogHeight: Int = -1

    override fun initView() {
        isCancelable = false
        // If building the styled text throws, the body keeps the text from the layout and the
        // dialog does not crash.
        runCatching {
            binding.bodyText.movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod makes the clickable spans respond to taps; the transparent
            // highlight keeps a tapped link from showing a selection background.
            binding.bodyText.highlightColor = 0x00000000

            val terms = getString(R.string.terms_of_service)
            val privacy = getString(R.string.privacy_policy)
            val full = getString(R.string.terms_message, terms, privacy)
            val spannable = SpannableString(full)

            // indexOf finds only the first match. If a translation of terms_message does not
            // contain the name, this block is skipped and that part stays plain text.
            val termsStart = full.indexOf(terms)
            if (termsStart >= 0) {
                val termsEnd = termsStart + terms.length
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF536D")),
                    termsStart,
                    termsEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(UnderlineSpan(), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(PolicyClickableSpan(this, 1), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val privacyStart = full.indexOf(privacy)
            if (privacyStart >= 0) {
                val privacyEnd = privacyStart + privacy.length
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF536D")),
                    privacyStart,
                    privacyEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(UnderlineSpan(), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(PrivacyPolicySpan(this), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.bodyText.text = spannable
        }
        binding.closeIcon.setOnClickListener(ClickListenerWrapper {
            System.exit(0)
        })
        binding.agreeButton.setOnClickListener(ClickListenerWrapper {
            // The in-memory flag covers later checks in this run, and the agree_18 preference
            // keeps the answer for later launches.
            LocalData.agree18 = true
            LocalData.prefs.edit {
                putBoolean("agree_18", true)
            }
            dismissAllowingStateLoss()
        })
    }
}
