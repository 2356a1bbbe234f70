/*
 * Confirms the gem cost of smart creation. Confirm posts a "continue" fragment result (the host
 * starts the generation) and shows SmartCreatingDialog; cancel only closes.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.viewmodel.CreateBotViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogCommonBinding

class AiCreateDialog : BaseDialog<DialogCommonBinding>() {
    private val viewModel by activityViewModels<CreateBotViewModel>()

    override fun initView() {
        binding.content.text = "${getString(R.string.action_ai_create_character)} (${viewModel.cost}${getString(R.string.gems)})"
        binding.left.text = getString(R.string.cancel)
        binding.left.setOnClickListener(ClickListenerWrapper { dismiss() })
        binding.right.setOnClickListener(ClickListenerWrapper {
            parentFragmentManager.setFragmentResult("continue", bundleOf("continue" to true))
            SmartCreatingDialog().showDialog(parentFragmentManager)
            dismiss()
        })
    }
}
