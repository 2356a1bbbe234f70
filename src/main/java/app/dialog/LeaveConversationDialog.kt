/*
 * A dialog asking whether to leave a chatbot conversation. Leaving closes the dialog and finishes
 * the host activity, while chatting on only closes the dialog. Its list shows the pending messages
 * of the conversation view model.
 */
package app.dialog

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseDialog
import app.click.onClick
import app.viewmodel.ConversationViewModel
import com.weldetra.stargirl.databinding.DialogLeaveConversationBinding

class LeaveConversationDialog: BaseDialog<DialogLeaveConversationBinding>() {
    /**
     * Scoped to the activity's ViewModelStore, so an existing ConversationViewModel is reused. The
     * factory reads bot_id and falls back to 0, and it runs only when no instance exists yet.
     */
    private val viewModel: ConversationViewModel by createViewModelLazy(
        ConversationViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = {
            viewModelFactory {
                initializer { ConversationViewModel(arguments?.getInt("bot_id") ?: 0) }
            }
        })

    private val adapter by lazy { ChatbotAdapter(this, viewModel.pendingMessages) }

    override fun initView() {
        binding.leaveButton.onClick {
            // Closing allows state loss, so it still proceeds after the activity has saved its
            // state.
            dismissAllowingStateLoss()
            activity?.finish()
        }

        binding.chatButton.onClick {
            dismissAllowingStateLoss()
        }

        binding.recyclerView.adapter = adapter
    }
}
