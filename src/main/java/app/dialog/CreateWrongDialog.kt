/*
 * Error dialog for bot creation. Its retry button posts a "continue" fragment result, restarts
 * smart creation and closes the dialog.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.viewmodel.CreateBotViewModel
import com.weldetra.stargirl.databinding.DialogCreateWrongBinding

class CreateWrongDialog : BaseDialog<DialogCreateWrongBinding>() {
    /**
     * Scoped to the activity, so the retry acts on the same creation state as the other screens.
     */
    private val model: CreateBotViewModel by activityViewModels()
    override fun initView() {
        isCancelable = true
        binding.tryAgain.setOnClickListener(ClickListenerWrapper {
            parentFragmentManager.setFragmentResult("continue", bundleOf("continue" to true))
            model.smartCreate()
            dismiss()
        })
    }
}
