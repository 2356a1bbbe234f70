/*
 * Builds ChangeSceneDialog's ConversationViewModel from its "bot_id" argument; -1 appears only
 * when no arguments bundle exists.
 */
package app.dialog

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ConversationViewModel

internal class ChangeSceneViewModelInitializer(
    private val changeSceneDialog: ChangeSceneDialog
) : Function1<CreationExtras, ConversationViewModel> {
    override fun invoke(creationExtras: CreationExtras): ConversationViewModel {
        val botId = changeSceneDialog.arguments?.getInt("bot_id") ?: -1
        return ConversationViewModel(botId)
    }
}
