/*
 * Plays the entry animation for the pager, tab indicator and two buttons as one sequence stored on
 * the activity. The pager drops in while fading in and scaling back to 1 over 300 ms. Then the
 * indicator rises 8 px into place and fades in. Then the buttons rise 12 px and fade in. The last
 * two steps take 220 ms each, so the whole sequence takes about 740 ms.
 */
package app.ui.async

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import app.anim.ViewStateListener
import com.google.android.material.tabs.TabLayout
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.bravonor.shape.widget.ShapeButton

internal class ConversationTransitionRunnable(
    private val viewPager: ViewPager2,
    private val activity: ConversationActivity,
    private val indicator: com.google.android.material.tabs.TabLayout,
    private val btnBack: ShapeButton,
    private val btnSave: ShapeButton,
) : Runnable {
    override fun run() {
        // Slides the pager in from just above its own top edge
        val startY = -(viewPager.y + viewPager.height)
        val dismissSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewPager, View.TRANSLATION_Y, startY, 0f),
                ObjectAnimator.ofFloat(viewPager, View.SCALE_X, viewPager.scaleX, 1f),
                ObjectAnimator.ofFloat(viewPager, View.SCALE_Y, viewPager.scaleY, 1f),
                ObjectAnimator.ofFloat(viewPager, View.ALPHA, 0f, 1f)
            )
            duration = 300L
            interpolator = DecelerateInterpolator()
        }
        val indicatorReveal = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(indicator, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(indicator, View.TRANSLATION_Y, 8f, 0f)
            )
            duration = 220L
            interpolator = DecelerateInterpolator()
        }
        val buttonsReveal = AnimatorSet().apply {
            addListener(ButtonRevealAnimatorListener(btnBack, btnSave))
            playTogether(
                ObjectAnimator.ofFloat(btnBack, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(btnBack, View.TRANSLATION_Y, 12f, 0f),
                ObjectAnimator.ofFloat(btnSave, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(btnSave, View.TRANSLATION_Y, 12f, 0f)
            )
            duration = 220L
            interpolator = DecelerateInterpolator()
        }
        val pagerGroup = AnimatorSet().apply {
            playTogether(dismissSet)
        }
        // The sequence is kept on the activity so it stays reachable after this runnable returns.
        // The listener is added before start, so none of its events are missed.
        activity.animator = AnimatorSet().apply {
            playSequentially(pagerGroup, indicatorReveal, buttonsReveal)
            addListener(ViewStateListener(viewPager, 1))
            start()
        }
    }
}
