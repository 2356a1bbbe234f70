/*
 * Keeps the chatbot screen in step with its pager. Page 0 shows the card tab, the price badge and
 * the bottom bar. Page 1 shows the moment tab and its chat button.
 */
package app.ui.async

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.weldetra.stargirl.ui.activity.ChatbotActivity

class ChatbotPageChangeListener(private val activity: ChatbotActivity) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    super.onPageSelected(position)
    val chatbot = activity
    chatbot.binding.icCard.visibility = if (position == 0) View.VISIBLE else View.GONE
    chatbot.binding.icMoment.visibility = if (position == 1) View.VISIBLE else View.GONE
    chatbot.binding.tabCard.isSelected = position == 0
    chatbot.binding.tabMoment.isSelected = position == 1
    // The price badge needs both page 0 and isActive. Any position other than 0 or 1 hides every
    // tab-specific view and deselects both tabs.
    chatbot.binding.offPrice.visibility = if (position == 0 && chatbot.isActive) View.VISIBLE else View.GONE
    chatbot.binding.bottomLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
    chatbot.binding.startChatMoment.visibility = if (position == 1) View.VISIBLE else View.GONE
  }
}
