/*
 * Routes four Android UI callbacks (swipe refresh, window insets, tab setup, fragment result)
 * through one class, so each instance is built with a target and a kind number and handed to
 * whichever listener slot the target needs. The callback the framework invokes picks the code
 * path. Only onRefresh and onFragmentResult then branch on kind. onApplyWindowInsets and
 * onConfigureTab ignore kind and cast target straight to one activity type. Any target whose type
 * doesn't match its branch fails with a ClassCastException on the first callback.
 */
package androidx.paging

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.ActivityConversationBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import app.ui.async.RatePointTask
import app.mycard.FeedbackCoroutine
import app.mycard.FeedbackFragment
import app.ktx.launchLoading

/**
 * Shared callback that dispatches to [target] depending on [kind]: 8 Conversation keyboard insets,
 * 9 and 11 list refresh, 10 moment tab indicator, 13 the rating result on TaskCenter, 14 on the
 * Mine tab. (The Firebase task/messaging, session-encoder and saved-state branches it also held
 * were copies of SDK internals; the other activity-result and refresh branches had no caller.
 * Both are left out.)
 */
class c(val target: Any?, val kind: Int) : SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener {
    override fun onRefresh() {
        // Every kind other than 9 falls through to MsgCenterActivity, so a new refresh target
        // needs its own branch or the cast fails.
        when (kind) {
            9 -> {
                (target as GemsDetailActivity).adapter.refresh()
            }
            else -> {
                (target as MsgCenterActivity).adapter.refresh()
            }
        }
    }

    /**
     * The bottom IME inset tells the two cases apart: a positive height means the keyboard is
     * showing and the bottom layout is lifted above it, while zero means it closed and the margin
     * returns to 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // This bare cast smart-casts target for the rest of the method, so the binding and window
        // calls below need no further casts.
        target as ConversationActivity
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (imeHeight > 0) {
            val bottomLayout = (target.binding as ActivityConversationBinding).bottomLayout
            val marginParams = bottomLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The keyboard height includes the navigation bar, which is subtracted from the margin
            val navigationBarHeight = if (Build.VERSION.SDK_INT >= 30) {
                target.getWindowManager().getCurrentWindowMetrics().getWindowInsets()
                    .getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                val resources = target.getResources()
                // A zero identifier means the platform has no such dimen, and the navigation bar
                // height is then taken as 0.
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
            }
            // For example, an IME inset of 900 px with a 126 px navigation bar gives a bottom
            // margin of 774 px.
            marginParams.bottomMargin = imeHeight - navigationBarHeight
            bottomLayout.setLayoutParams(marginParams)
        } else {
            // The safe call covers the case where no view holds focus once the keyboard is gone.
            target.getCurrentFocus()?.clearFocus()
            val bottomLayout2 = (target.binding as ActivityConversationBinding).bottomLayout
            val marginParams2 = bottomLayout2.getLayoutParams() as ViewGroup.MarginLayoutParams
            marginParams2.bottomMargin = 0
            bottomLayout2.setLayoutParams(marginParams2)
        }
        // Padding is reset to zero on every dispatch, so the bottom margin alone moves the input
        // bar.
        view.setPadding(0, 0, 0, 0)
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    /**
     * Each tab gets a bare View as its custom view, carrying the indicator drawable, so it shows
     * only that bar.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as GenMomentActivity
        val view = View(target)
        view.setBackgroundResource(R.drawable.indicator_moment_card)
        val systemResources = Resources.getSystem()
        val metrics = systemResources.displayMetrics
        // Sizes are dp values turned into pixels with system density and rounded by adding 0.5
        // before truncating. At density 2.75 this gives 26 dp → 72 px wide, 3 dp → 8 px tall, and
        // 2 dp side margins → 6 px.
        val marginParams = ViewGroup.MarginLayoutParams((metrics.density * 26f + 0.5f).toInt(), (Resources.getSystem().getDisplayMetrics().density * 3f + 0.5f).toInt())
        val startResources = Resources.getSystem()
        val startMetrics = startResources.displayMetrics
        val endResources = Resources.getSystem()
        val endMetrics = endResources.displayMetrics
        marginParams.setMargins((startMetrics.density * 2f + 0.5f).toInt(), 0, (endMetrics.density * 2f + 0.5f).toInt(), 0)
        view.setLayoutParams(marginParams)
        tab.setCustomView(view)
    }

    /**
     * A missing "evaluation" key reads as false, so nothing runs. A missing "rate" defaults to 1.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            13 -> {
                target as TaskCenterActivity
                val evaluation = result.getBoolean("evaluation")
                if (evaluation) {
                    // The rating entry is hidden before the rating task starts.
                    target.setRateVisible(false)
                    val rate = result.getInt("rate", 1)
                    // The block runs in the activity's lifecycleScope, so the task's coroutine is
                    // tied to that activity's lifecycle.
                    launchLoading(target.lifecycleScope) { RatePointTask(target, rate).run() }
                }
            }
            else -> {
                // Every kind other than 13 lands here, and unlike the TaskCenter branch nothing is
                // hidden first.
                target as FeedbackFragment
                val evaluation = result.getBoolean("evaluation")
                if (evaluation) {
                    val rate = result.getInt("rate", 1)
                    launchLoading(target.lifecycleScope) { FeedbackCoroutine(target, rate) }
                }
            }
        }
    }
}
