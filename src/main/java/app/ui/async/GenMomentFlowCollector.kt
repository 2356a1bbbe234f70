/*
 * Handles each response that starts a moment generation. It shows the generation layout, posts the
 * task event, starts a status check for the task, animates the progress bar and restarts the
 * activity's progress job. The status check runs in viewModelScope, so it is not bound to the
 * activity lifecycle. The progress job runs in lifecycleScope and is bound to it.
 */
package app.ui.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import app.viewmodel.CheckMomentTaskCoroutine
import app.viewmodel.MomentTaskEvent
import app.viewmodel.PrintStackTraceHandler
import app.viewmodel.SearchSharedState
import com.weldetra.stargirl.data.MomentRsp
import com.weldetra.stargirl.databinding.ActivityGenMomentBinding
import com.weldetra.stargirl.ui.activity.GenMomentActivity

class GenMomentFlowCollector(
    private val activity: GenMomentActivity,
) : suspend (MomentRsp) -> Unit {

    override suspend fun invoke(value: MomentRsp) {
        val binding = activity.binding as ActivityGenMomentBinding

        binding.genLayout.visibility = View.VISIBLE
        binding.lottieView.d()

        val event = MomentTaskEvent(activity.botId, value.taskId, isInline = true)
        // The event is marked inline and carries the bot id and the task id.
        SearchSharedState.post(event)

        val viewModel = activity.viewModel
        val botId = activity.botId
        val request = viewModel.viewModelScope.launchSafely(
            CheckMomentTaskCoroutine(value.taskId, botId, viewModel),
        )
        // Attaches a handler that prints the stack trace of status-check errors.
        request.errorHandlers.add(PrintStackTraceHandler)

        // Animates the bar to 88 over 4000 ms, passing no completion callback.
        activity.animateProgress(
            (activity.binding as ActivityGenMomentBinding).pb, 88, 4000L, null,
        )

        // Cancels the previous progress job before starting a new one, so two never run at once.
        activity.helper?.cancel()
        activity.helper = activity.lifecycleScope.launchSafely(GenMomentProgressStarter(activity))
    }
}
