/*
 * Builds a MyBotCardViewModel from the fragment's current botId and isMoment values.
 */
package app.mycard

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.MyBotCardViewModel

class ChatViewModelInitializer(private val fragment: MyCardFragment) : (CreationExtras) -> MyBotCardViewModel {
    /**
     * Both values are read when the factory is invoked.
     */
    override fun invoke(extras: CreationExtras): MyBotCardViewModel =
        MyBotCardViewModel(fragment.botId, fragment.isMoment)
}
