/*
 * A callable that opens the conversation screen for the fragment's view model roleId, passing it
 * to the new screen as the "bot_id" extra.
 */
package app.mycard

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.ConversationActivity

class OpenConversationAction(private val fragment: CharacterMomentFragment) : () -> Unit {
    override fun invoke() {
        val botId = fragment.viewModel.roleId
        fragment.startActivity(Intent(fragment.context, ConversationActivity::class.java).apply {
            putExtras(bundleOf(
                "bot_id" to botId
            ))
        })
    }

}
