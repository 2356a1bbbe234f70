/*
 * Each tap launches a RemoteCreateBotTask for the bot on GlobalScope, outside any view lifecycle,
 * and repeated taps start separate tasks.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.RemoteCreateBot
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteBotClickAction(
    private val bot: RemoteCreateBot
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        GlobalScope.launch(block = RemoteCreateBotTask(bot, null))
    }
}
