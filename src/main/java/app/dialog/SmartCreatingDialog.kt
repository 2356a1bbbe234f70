/*
 * Progress dialog that ignores outside touches and shares CreateBotViewModel at activity scope.
 * When the view model emits a result event, the dialog closes silently. Any other dismissal, such
 * as a back press, posts a "termination" fragment result to the parent fragment manager.
 */
package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.viewmodel.CreateBotViewModel
import com.weldetra.stargirl.databinding.DialogSmartCreatingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SmartCreatingDialog : BaseDialog<DialogSmartCreatingBinding>() {

    private val viewModel by activityViewModels<CreateBotViewModel>()

    /**
     * This is cleared before a result-driven dismiss, so onDismiss skips posting the termination
     * result.
     */
    private var sendResult = true

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultEvents.collectLatest {
                sendResult = false
                dismiss()
            }
        }
    }

    // Reports "termination" to the parent unless the dialog was closed by a view model result
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(sendResult){
            parentFragmentManager.setFragmentResult("termination", bundleOf("termination" to true))
        }
    }
}
