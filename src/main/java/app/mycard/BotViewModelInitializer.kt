/*
 * Builds BotDetailViewModel for a view-model factory from the fragment's "bot_id" argument.
 */
package app.mycard

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.BotDetailViewModel

/**
 * viewModelFactory 中创建 BotDetailViewModel 的 initializer。
 * 从 arguments 读取 bot_id 参数。
 */
class BotViewModelInitializer(
    private val fragment: CharacterCardFragment
) : (CreationExtras) -> BotDetailViewModel {
    override fun invoke(o: CreationExtras): BotDetailViewModel {
        // With no arguments bundle the id is 0, and getInt also gives 0 when the key is absent.
        val id = fragment.arguments?.getInt("bot_id") ?: 0
        return BotDetailViewModel(id)
    }
}
