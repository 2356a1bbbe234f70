/*
 * While the activity is at least started, collects moment task events; when one targets the current
 * chat and is visible, it shows the looping moment animation and launches two IO tasks on the
 * repository's scope, one checking the event's moment and one for the chat's task count.
 */
package app.ui.async

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.coroutine.launchIOTask
import app.viewmodel.CheckMomentTaskCoroutine
import app.viewmodel.CheckMomentTaskCountContinuation
import app.event.EventBus
import app.viewmodel.MomentTaskEvent
import com.weldetra.stargirl.ui.activity.ConversationActivity

class ConversationLifecycleContinuation(private val activity: ConversationActivity) {
	suspend fun run() {
		// repeatOnLifecycle cancels this collection when the activity drops below STARTED and
		// starts a fresh one when it returns.
		activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
			
			
			val eventFlow = EventBus.observe<MomentTaskEvent>()
			eventFlow.collect { eventExtreme ->
				val currentChatId = activity.viewModel.botId
				if (eventExtreme.botId == currentChatId && eventExtreme.isInline) {
					val lottieMoment = activity.binding.lottieMoment
					lottieMoment.visibility = View.VISIBLE
					// A repeat count of -1 makes the animation loop indefinitely.
					lottieMoment.repeatCount = -1
					lottieMoment.playAnimation()
					val chatRepo = activity.momentViewModel
					
					
					val checkMomentTask = eventExtreme.taskId
					val checkMomentTaskCoroutine =
							CheckMomentTaskCoroutine(checkMomentTask, currentChatId, chatRepo)
					val checkMomentJob =
							chatRepo.viewModelScope.launchIOTask { checkMomentTaskCoroutine.run() }
					// Errors from the moment check are printed to the stack trace.
					checkMomentJob.errorHandlers.add { it.printStackTrace() }
					
					
					val chatRepo2 = activity.momentViewModel
					chatRepo2.viewModelScope.launchIOTask { CheckMomentTaskCountContinuation(currentChatId, chatRepo2)() }
				}
			}
		}
	}
}
