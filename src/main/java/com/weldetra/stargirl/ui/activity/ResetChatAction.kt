/*
 * Confirm action for the reset-chat dialog. It closes the conversation drawer, and because any
 * failure there is caught, the reset still launches afterwards through launchLoading in the view
 * model's scope.
 */
package com.weldetra.stargirl.ui.activity

import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogBuilder
import app.ktx.launchLoading
import app.viewmodel.ResetChatContinuation
import app.viewmodel.ConversationViewModel
import kotlinx.coroutines.CoroutineScope

class ResetChatAction(dialog: CommonDialogBuilder, private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        runCatching {
            val binding = activity.binding
            binding.rootView.closeDrawer(binding.drawLayout)
        }
        val viewModel = activity.viewModel
        val scope = viewModel.viewModelScope
        launchLoading(scope, ResetChatContinuation(viewModel, null))
    }
}

/** The reset as a launchLoading block; the second argument is unused. */
private fun ResetChatContinuation(viewModel: ConversationViewModel, unused: Any?): suspend CoroutineScope.() -> Unit =
    { ResetChatContinuation(viewModel).invoke() }
