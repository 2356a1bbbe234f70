/*
 * Handles a tab click in the chatbot screen, chosen by mode: mode 0 animates the view pager to its
 * first page, while any other mode either launches the unlock-all job under a loading indicator or
 * shows a toast.
 */
package app.ui.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.ktx.showToast
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityChatBotBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity

class ChatbotTabClickHandler(private val activity: ChatbotActivity, private val mode: Int) : Function1<View, Unit> {
	override fun invoke(view: View) {
		when (mode) {
			0 -> {
				val binding = activity.binding as ActivityChatBotBinding
				binding.viewPager.setCurrentItem(0, true)
			}
			else -> {
				// The unlock job runs only when isPaused is true; otherwise the toast is shown.
				if (activity.isPaused) {
					activity.lifecycleScope.launchLoading { ChatbotUnlockAllDialogJob(activity).run() }
				} else {
					showToast(activity.getString(R.string.empty_card_to_unlock))
				}
			}
		}
	}
}
