/* Coroutine body launched by RemoteBotClickAction: saves the remote bot as a draft and opens its preview. */
package app.ui.adapter

import com.weldetra.stargirl.data.RemoteCreateBot
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RemoteCreateBotTask(
    private val bot: RemoteCreateBot,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bot.saveCreateBot()
    }
}
