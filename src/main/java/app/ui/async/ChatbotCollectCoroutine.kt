/*
 * Suspends while passing the view model's bot id to ChatbotManager.collect.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.ChatbotActivity
import app.user.ChatbotManager

suspend fun ChatbotCollectCoroutine(activity:ChatbotActivity){
    ChatbotManager.collect(activity.requireViewModel().botId)
}
