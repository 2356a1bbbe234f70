/*
 * Collects the repository's moment list and, on each emission, binds it to the pager, links the
 * indicator tabs, and resets the moment views to a hidden start state before posting the entrance
 * animation.
 */
package app.ui.async

import android.view.View
import android.content.res.Resources
import android.view.ViewGroup
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.ui.activity.ConversationActivity

class ConversationFlowContinuation(private val activity: ConversationActivity) {
	private var mediator: TabLayoutMediator? = null

	suspend fun run() {
		activity.repository.momentFlow.collect { momentList ->
			with(activity.binding) {
				lottieMoment.progress = 0f
				lottieMoment.cancelAnimation()
				
				viewPager2.adapter = activity.momentImages
				activity.momentImages.setItems(momentList)
				
				// A new mediator is attached on every emission, tying the indicator tabs to the
				// pager's pages.
				mediator?.detach()
				mediator = TabLayoutMediator(indicator, viewPager2, { tab, _ -> tab.customView = activity.momentIndicator() }).also { it.attach() }
				momentResult.visibility = View.VISIBLE
				
				// Reset the moment views before the entrance animation runs
				activity.momentAnimator?.cancel()
				viewPager2.animate().cancel()
				indicator.animate().cancel()
				btnBackMoment.animate().cancel()
				btnSave.animate().cancel()
				viewPager2.visibility = View.VISIBLE
				viewPager2.alpha = 0f
				viewPager2.scaleX = 0.85f
				viewPager2.scaleY = 0.85f
				// A pivot of 0 makes the 0.85 scale shrink toward the pager's top edge instead of
				// its centre.
				viewPager2.pivotY = 0f
				viewPager2.translationY = 0f
				indicator.visibility = View.VISIBLE
				indicator.alpha = 0f
				indicator.translationY = 8f
				btnBackMoment.visibility = View.GONE
				btnSave.visibility = View.GONE
				// Posting runs the entrance on a later main-thread pass, after the adapter change
				// above; the cancels and resets let a repeated emission start again from alpha 0
				// and scale 0.85.
				viewPager2.post(MomentEntranceRunnable(viewPager2, activity, indicator, btnBackMoment, btnSave))
			}
		}
	}
}

/** A 26x3dp indicator view with 2dp on each side, used for each moment tab instead of text. */
private fun ConversationActivity.momentIndicator(): View {
	val density = Resources.getSystem().displayMetrics.density
	val indicator = View(this)
	indicator.setBackgroundResource(R.drawable.indicator_moment_card)
	val params = ViewGroup.MarginLayoutParams((26 * density + 0.5f).toInt(), (3 * density + 0.5f).toInt())
	params.setMargins((density * 2f + 0.5f).toInt(), 0, (2f * density + 0.5f).toInt(), 0)
	indicator.layoutParams = params
	return indicator
}
