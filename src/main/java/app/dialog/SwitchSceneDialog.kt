/*
 * Confirmation dialog that only its two buttons can close: the left one just dismisses, and the
 * right one runs the caller-set onConfirm callback before dismissing.
 */
package app.dialog

import app.base.BaseDialog
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.databinding.DialogSwitchSceneBinding

class SwitchSceneDialog : BaseDialog<DialogSwitchSceneBinding>() {

    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        isCancelable = false
        binding.left.setOnClickListener(ClickListenerWrapper {
            dismiss()
        })
        binding.right.setOnClickListener(ClickListenerWrapper {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        })
    }
}
