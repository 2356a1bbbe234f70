/*
 * Suspends while passing the view model's bot id to ChatbotFlow.collect.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.ChatbotActivity
import app.user.ChatbotFlow

suspend fun ChatbotCollectCoroutine(activity:ChatbotActivity){
    ChatbotFlow.collect(activity.requireViewModel().botId)
}
