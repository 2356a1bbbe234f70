/*
 * Handles a button click in the chatbot screen by mode: mode 0 animates the view pager to its
 * second page, and any other mode opens the conversation screen with the current botId under the
 * bot_id extra.
 */
package app.ui.async

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.databinding.ActivityChatBotBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity

class ChatbotButtonClickHandler(private val activity: ChatbotActivity, private val mode: Int) :
	Function1<View, Unit> {
	override fun invoke(view: View) {
		when (mode) {
			0 -> {
				val binding = activity.binding as ActivityChatBotBinding
				binding.viewPager.setCurrentItem(1, true)
			}
			else -> {
				activity.startActivity(Intent(activity, ConversationActivity::class.java).apply {
					putExtras(bundleOf("bot_id" to activity.botId))
				})
			}
		}
	}
}
