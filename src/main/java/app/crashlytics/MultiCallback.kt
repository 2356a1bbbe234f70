/*
 * Tab and refresh callbacks shared by several screens; [kind] selects the screen: tabs 9 draw the
 * moment indicator in ConversationActivity, other tab kinds (19) title CreatePrivateFragment's
 * tabs; refresh (10) reloads MyAlbumActivity's list. (The other branches of this merged class were
 * copies of Firebase, Crashlytics, consent and library internals, or had no caller; they are left
 * out.)
 */
package app.crashlytics

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mycard.CreatePrivateFragment
import com.aboutai.startgirl2025.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MyAlbumActivity

class MultiCallback(
    val target: Any,
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = target
        when (kind) {
            // Kind 9 uses a 26x3dp indicator view with 2dp on each side instead of text.
            9 -> {
                val activity = owner as ConversationActivity
                val indicator = View(activity)
                indicator.setBackgroundResource(R.drawable.indicator_moment_card)
                val params = ViewGroup.MarginLayoutParams(
                    (26 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                    (3 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                )
                val spacing = 2f
                params.setMargins(
                    (Resources.getSystem().displayMetrics.density * spacing + 0.5f).toInt(), 0,
                    (spacing * Resources.getSystem().displayMetrics.density + 0.5f).toInt(), 0,
                )
                indicator.layoutParams = params
                tab.customView = indicator
            }
            else -> {
                val page = owner as CreatePrivateFragment
                tab.text = page.tabTitles[position]
            }
        }
    }

    override fun onRefresh() {
        (target as MyAlbumActivity).adapter.refresh()
    }
}
