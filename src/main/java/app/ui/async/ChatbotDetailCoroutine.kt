/*
 * Fetches the unlock-all price and shows the discount badge only when discount lies strictly
 * between 0 and 1, storing that result in activity.isActive.
 */
package app.ui.async

import app.util.formatPercent
import com.weldetra.stargirl.databinding.ActivityChatBotBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import android.view.View

suspend fun ChatbotDetailCoroutine(activity: ChatbotActivity) {
    val data = activity.requireViewModel().getUnlockAllPrice()
    data?.apply {
        activity.isActive = (discount > 0.0 && (1.0 - discount) > 0.0).apply {
            (activity.binding as ActivityChatBotBinding).offPrice.visibility = if(this) View.VISIBLE else View.GONE
        }
        (activity.binding as ActivityChatBotBinding).offPrice.text = "${((1.0 - discount)*100).formatPercent()}% Off"
    }?:run {
        return
    }
}
