/*
 * Two-button deletion dialog. The caller sets the callbacks and texts before showing it, initView
 * copies the texts onto the views, and each button runs its callback before dismissing.
 */
package app.dialog

import app.base.BaseDialog
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.databinding.DialogDeleteBinding

/**
 * 删除弹窗
 */
class DeleteDialog : BaseDialog<DialogDeleteBinding>(){

    /**
     * Both callbacks are optional, and a null one means its button only dismisses.
     */
    var onConfirm:(()->Unit)? = null
    var onCancel:(()->Unit)? = null
    var leftText: CharSequence? = null
    var rightText: CharSequence? = null
    var titleText: CharSequence? = null

    override fun initView() {
        binding.txtLeft.setText(leftText)
        binding.txtRight.setText(rightText)
        binding.txtTitle.setText(titleText)
        binding.txtLeft.setOnClickListener(ClickListenerWrapper {
            onConfirm?.invoke()
            dismiss()
        })
        binding.txtRight.setOnClickListener(ClickListenerWrapper {
            onCancel?.invoke()
            dismiss()
        })
    }
}
