/*
 * Right-button action of the mode confirmation: it resets the chat, saves the chosen mode and
 * closes the dialog.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ktx.launchLoading
import app.viewmodel.ResetChatContinuation

class ConversationTipLauncher(
    private val dialog: ConversationModelDialog, private val index: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        dialog.viewLifecycleOwner.lifecycleScope.launchLoading {
            val viewModel = dialog.viewModel
            // The reset is launched in the viewModel's own scope, so it isn't tied to this dialog,
            // which is dismissed right after.
            viewModel.viewModelScope.launchLoading { ResetChatContinuation(viewModel).invoke() }
            dialog.saveSelection(index)
            dialog.dismissAllowingStateLoss()
        }
    }
}
