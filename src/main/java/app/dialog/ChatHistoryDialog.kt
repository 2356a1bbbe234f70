/*
 * Shows a non-cancelable confirmation with the chat download cost from system info, or 0 when none
 * is stored. Only the right button runs onConfirm; the left one closes the dialog without it.
 */
package app.dialog

import app.base.BaseDialog
import app.click.onClick
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogChatHisBinding

class ChatHistoryDialog : BaseDialog<DialogChatHisBinding>() {

    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        setCancelable(false)

        binding.gems.text = "(${LocalData.systemInfo?.downLoadChatCost ?: 0} ${getString(R.string.gems_big)})"
        binding.left.onClick { dismiss() }
        binding.right.onClick {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
