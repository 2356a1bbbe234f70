/*
 * Creates a ConversationViewModel from the fragment's bot_id argument, using 0 when the arguments
 * or the key are absent.
 */
package app.dialog

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ConversationViewModel

internal class BotIdInitializer2(private val fragment: androidx.fragment.app.Fragment) : Function1<CreationExtras, ConversationViewModel> {
    override fun invoke(initializer: CreationExtras): ConversationViewModel {
        val botID = fragment.arguments?.getInt("bot_id") ?: 0
        return ConversationViewModel(botID)
    }
}
