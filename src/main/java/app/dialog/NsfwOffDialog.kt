/*
 * Dialog with two buttons that both close it; only the left one first runs onDismissCallback.
 */
package app.dialog

import app.base.BaseDialog
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.databinding.DialogNsfwOffBinding

class NsfwOffDialog : BaseDialog<DialogNsfwOffBinding>() {

    /**
     * Set by the caller; when it is null, the left button just dismisses.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun initView() {
        binding.rightButton.setOnClickListener(ClickListenerWrapper {
            dismiss()
        })
        binding.leftButton.setOnClickListener(ClickListenerWrapper {
            onDismissCallback?.invoke()
            dismiss()
        })
    }

    var onConfirm: (() -> Unit)?
        get() = onDismissCallback
        set(value) { onDismissCallback = value }
}
