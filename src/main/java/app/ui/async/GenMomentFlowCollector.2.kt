/*
 * Collects the view model's moment lists and reveals each one on screen; collectLatest cancels an
 * unfinished handler when a newer list arrives. Each list stops any running task helper and
 * momentView animation. It then animates the progress bar pb to 100 over 500 ms, passing
 * animateProgress a reveal action. That action emits a MomentTaskEvent, swaps the generating
 * layout for the button card, submits the list, and pops the view pager in.
 */
package app.ui.async

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import app.viewmodel.MomentTaskEvent
import app.viewmodel.SearchSharedState
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import kotlinx.coroutines.flow.collectLatest

internal class GenMomentFlowCollector(private val activity: GenMomentActivity) {

    suspend fun run() {
        activity.viewModel.momentFlow.collectLatest { list ->
            GenMomentListCollector(activity).invoke(list)
        }
    }

    class GenMomentListCollector(private val activity: GenMomentActivity) {
        suspend fun invoke(list: List<MomentImgBean>) {
            activity.taskHelper?.cancel()
            activity.taskHelper = null
            activity.binding.momentView.animate().cancel()
            // Cancelling the animation can leave momentView part-faded, so its alpha is set back
            // to fully opaque.
            activity.binding.momentView.alpha = 1f
            activity.animateProgress(activity.binding.pb, 100, 500L, GenMomentRevealAction(activity, list))
        }

        class GenMomentRevealAction(
            private val activity: GenMomentActivity,
            private val list: List<MomentImgBean>
        ) : () -> Unit {
            override fun invoke() {
                SearchSharedState.searchEvents.tryEmit(
                    MomentTaskEvent(
                        activity.botId,
                        list.getOrNull(0)?.taskId ?: -1,
                        false
                    )
                )
                activity.binding.genLayout.isVisible = false
                activity.binding.backButton.visibility = View.INVISIBLE
                activity.binding.groupBtnCard.isVisible = true
                activity.adapter.submitList(list)
                activity.binding.viewPagerLayout.run {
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
