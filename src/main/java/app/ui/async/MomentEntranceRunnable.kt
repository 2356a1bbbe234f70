package app.ui.async

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.core.animation.doOnEnd
import com.weldetra.stargirl.ui.activity.ConversationActivity

/**
 * Entrance of the moment result: the pager grows from 0.85 to full size while fading in, then the
 * indicator slides up into place, and last the back and save buttons show.
 */
class MomentEntranceRunnable(
    private val pager: View,
    private val activity: ConversationActivity,
    private val indicator: View,
    private val back: View,
    private val save: View
) : Runnable {
    override fun run() {
        val pagerIn = ObjectAnimator.ofPropertyValuesHolder(
            pager,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        )
        val indicatorIn = ObjectAnimator.ofPropertyValuesHolder(
            indicator,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f)
        )
        activity.momentAnimator = AnimatorSet().apply {
            playSequentially(pagerIn, indicatorIn)
            doOnEnd {
                back.visibility = View.VISIBLE
                save.visibility = View.VISIBLE
            }
            start()
        }
    }
}
