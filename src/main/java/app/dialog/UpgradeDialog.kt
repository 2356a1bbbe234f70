/*
 * Shows an update prompt from LocalData.systemInfo and dismisses itself at once unless
 * guidDetail.up is 1; mup decides whether the user may close it.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.text.method.ScrollingMovementMethod
import androidx.core.view.isVisible
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.prefs.LocalData
import com.weldetra.stargirl.databinding.DialogUpgradeBinding

class UpgradeDialog : BaseDialog<DialogUpgradeBinding>() {
    override fun initView() {
        isCancelable = false

        val su = LocalData.systemInfo
        val detail = su?.guidDetail?.takeIf { it.up == 1 }
        if (detail == null) {
            dismissAllowingStateLoss()
        } else {
            val upd = detail.upDetail
            binding.text.text = upd?.des
            binding.text.movementMethod = ScrollingMovementMethod.getInstance()
            binding.button.text = upd?.bt
            // A blank link just closes the dialog. If starting the view intent throws, runCatching
            // swallows the error and the dialog stays open, because dismiss is never reached.
            binding.button.setOnClickListener(ClickListenerWrapper {
                val ll = upd?.ll
                if (ll.isNullOrBlank()) {
                    dismissAllowingStateLoss()
                } else runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ll)))
                    dismissAllowingStateLoss()
                }
            })
            // This replaces the false set above: only when mup is 0 is the dialog cancelable and
            // the close button shown.
            isCancelable = detail.mup == 0
            binding.close.isVisible = detail.mup == 0
            binding.close.setOnClickListener(ClickListenerWrapper {
                dismissAllowingStateLoss()
            })
        }
    }
}
