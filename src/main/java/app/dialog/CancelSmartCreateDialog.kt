/*
 * Asks whether to stop smart creation. The left button cancels the view model's smartJob, the
 * right button switches back to SmartCreatingDialog, and any result event closes this dialog by
 * itself.
 */
package app.dialog

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.viewmodel.CreateBotViewModel
import com.weldetra.stargirl.databinding.DialogCancelSmartCreateBinding
import kotlinx.coroutines.launch

class CancelSmartCreateDialog : BaseDialog<DialogCancelSmartCreateBinding>() {
    private val viewModel by activityViewModels<CreateBotViewModel>()

    override fun initView() {
        isCancelable = false
        binding.left.setOnClickListener(ClickListenerWrapper {
            // The view model is scoped to the activity, so this cancels the job held by the
            // activity's shared CreateBotViewModel.
            viewModel.smartJob?.cancel()
            dismiss()
        })
        binding.right.setOnClickListener(ClickListenerWrapper {
            // 切换Dialog
            SmartCreatingDialog().showDialog(parentFragmentManager)
            dismiss()
        })

        // Collection is tied to the view lifecycle and stops when the view is destroyed;
        // runCatching swallows a failed dismiss if the dialog is already gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultEvents.collect {
                runCatching { dismissAllowingStateLoss() }
            }
        }
    }
}
