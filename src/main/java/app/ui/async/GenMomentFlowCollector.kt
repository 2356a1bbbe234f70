/*
 * Handles each response that starts a moment generation. It shows the generation layout, posts the
 * task event, starts a status check for the task, animates the progress bar and restarts the
 * activity's progress job. The status check runs in viewModelScope, so it is not bound to the
 * activity lifecycle. The progress job runs in lifecycleScope and is bound to it.
 */
package app.ui.async

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import app.event.EventBus
import app.viewmodel.CheckMomentTaskCoroutine
import app.viewmodel.MomentTaskEvent
import app.viewmodel.PrintStackTraceHandler
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.data.MomentRsp
import com.weldetra.stargirl.databinding.ActivityGenMomentBinding
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import kotlinx.coroutines.flow.collectLatest

class GenMomentFlowCollector(
    private val activity: GenMomentActivity,
) : suspend (MomentRsp) -> Unit {

    override suspend fun invoke(value: MomentRsp) {
        val binding = activity.binding as ActivityGenMomentBinding

        binding.genLayout.visibility = View.VISIBLE
        binding.lottie.playAnimation()

        val event = MomentTaskEvent(activity.botId, value.taskId, isInline = true)
        // The event is marked inline and carries the bot id and the task id.
        EventBus.post(event)

        val viewModel = activity.viewModel
        val botId = activity.botId
        val request = viewModel.viewModelScope.launchSafely {
            CheckMomentTaskCoroutine(value.taskId, botId, viewModel).run()
        }
        // Attaches a handler that prints the stack trace of status-check errors.
        request.errorHandlers.add(PrintStackTraceHandler)

        // Animates the bar to 88 over 4000 ms, passing no completion callback.
        activity.animateProgress(
            (activity.binding as ActivityGenMomentBinding).pb, 88, 4000L, null,
        )

        // Cancels the previous progress job before starting a new one, so two never run at once.
        activity.helper?.cancel()
        activity.helper = activity.lifecycleScope.launchSafely { GenMomentProgressStarter(activity) }
    }

    /*
     * Collects the view model's moment lists and reveals each one on screen; collectLatest cancels an
     * unfinished handler when a newer list arrives. Each list stops any running task helper and
     * momentView animation. It then animates the progress bar pb to 100 over 500 ms, passing
     * animateProgress a reveal action. That action emits a MomentTaskEvent, swaps the generating
     * layout for the button card, submits the list, and pops the view pager in.
     */
    suspend fun run() {
        activity.viewModel.momentFlow.collectLatest { list ->
            GenMomentListCollector(activity).invoke(list)
        }
    }

    class GenMomentListCollector(private val activity: GenMomentActivity) {
        suspend fun invoke(list: List<MomentImgBean>) {
            activity.helper?.cancel()
            activity.helper = null
            activity.binding.moment.animate().cancel()
            // Cancelling the animation can leave momentView part-faded, so its alpha is set back
            // to fully opaque.
            activity.binding.moment.alpha = 1f
            activity.animateProgress(activity.binding.pb, 100, 500L, GenMomentRevealAction(activity, list))
        }

        class GenMomentRevealAction(
            private val activity: GenMomentActivity,
            private val list: List<MomentImgBean>
        ) : () -> Unit {
            override fun invoke() {
                EventBus.post(
                    MomentTaskEvent(
                        activity.botId,
                        list.getOrNull(0)?.taskId ?: -1,
                        false
                    )
                )
                activity.binding.genLayout.isVisible = false
                activity.binding.btnBack.visibility = View.INVISIBLE
                activity.binding.groupBtnCard.isVisible = true
                activity.adapter.setItems(list)
                activity.binding.vpLayout.run {
                    // Starting at zero scale and alpha lets the overshoot interpolator grow the
                    // pager slightly past full size before it settles at 1.
                    scaleX = 0f
                    scaleY = 0f
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(300)
                        .setInterpolator(OvershootInterpolator())
                        .start()
                }
            }
        }
    }
}
