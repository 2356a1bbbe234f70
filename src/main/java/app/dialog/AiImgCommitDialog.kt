/*
 * Confirmation dialog where the generate button runs the caller-set onCommit callback and then
 * closes, while continue only closes without calling it.
 */
package app.dialog

import app.base.BaseDialog
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.databinding.DialogAiImgCommitBinding

class AiImgCommitDialog : BaseDialog<DialogAiImgCommitBinding>() {

    /**
     * This is null by default, and then generate only dismisses the dialog.
     */
    var onCommit: (() -> Unit)? = null

    override fun initView() {
        binding.txtGen.setOnClickListener(ClickListenerWrapper {
            onCommit?.invoke()
            dismissAllowingStateLoss()
        })
        binding.txtContinue.setOnClickListener(ClickListenerWrapper {
            dismissAllowingStateLoss()
        })
    }
}
