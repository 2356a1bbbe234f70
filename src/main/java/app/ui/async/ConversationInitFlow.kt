/*
 * While the conversation activity is at least started, collects the moment view model's task count
 * and drives the lottieMoment view. A positive count shows the animation, and zero or less resets
 * its progress to the start. Collection restarts whenever the activity returns to STARTED and is
 * cancelled when it stops.
 */
package app.ui.async

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.viewmodel.CheckMomentTaskCountContinuation
import com.weldetra.stargirl.databinding.ActivityConversationBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Controls lottieMoment visibility based on taskCountFlow count > 0.
 */
suspend fun ConversationInitFlow(activity: ConversationActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val vm = activity.momentViewModel
        vm.taskCountFlow.collect { count ->
            if (count > 0) {
                (activity.binding as ActivityConversationBinding).run {
                    lottieMoment.let { lottie ->
                        lottie.visibility = View.VISIBLE
                        // -1 repeats the animation without end, so it keeps playing until a
                        // non-positive count arrives.
                        lottie.repeatCount = -1
                        lottie.playAnimation()
                    }
                }
                // Re-check the moment task count after a delay
                activity.lifecycleScope.launch {
                    delay(5688L)
                    val vm2 = activity.momentViewModel
                    // Each positive count schedules one more check with the conversation's botId.
                    // The launch is on lifecycleScope outside the repeatOnLifecycle block, so it
                    // outlives STOPPED and ends only when the activity is destroyed.
                    vm2.viewModelScope.launch { CheckMomentTaskCountContinuation(activity.viewModel.botId, vm2)() }
                }
            } else {
                (activity.binding as ActivityConversationBinding).run {
                    lottieMoment.let { lottie ->
                        lottie.progress = 0.0f
                        lottie.cancelAnimation()
                    }
                }
            }
        }
    }
}
