/*
 * Swaps the large bot name for a compact toolbar title as the app bar scrolls. On each offset
 * change it measures the name's on-screen rectangle. While its bottom stays below 44dp the title
 * is hidden and cleared. Otherwise the title is shown with a copy of the name.
 */
package app.ui.async

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.weldetra.stargirl.databinding.ActivityChatBotBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity

class ChatbotOffsetListener(val activity: ChatbotActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val r = Rect()
        (activity.binding as ActivityChatBotBinding).name.getGlobalVisibleRect(r)
        // 44dp in pixels
        val threshold = (44 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        // Example: at density 3.0 the threshold is 132px, so a visible bottom of 140px keeps the
        // title hidden.
        val isShowing = r.bottom > threshold
        (activity.binding as ActivityChatBotBinding).titleName.animate().alpha(if (isShowing) 0f else 1f).duration = 200L
        (activity.binding as ActivityChatBotBinding).titleName.visibility = if (isShowing) View.GONE else View.VISIBLE
        (activity.binding as ActivityChatBotBinding).titleName.text = if (isShowing) "" else (activity.binding as ActivityChatBotBinding).name.text
    }

}
