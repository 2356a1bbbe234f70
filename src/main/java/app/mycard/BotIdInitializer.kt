/*
 * Builds a BotMomentViewModel from the fragment's arguments, for use as a view model
 * creation-extras factory.
 */
package app.mycard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.BotMomentViewModel

class BotIdInitializer(private val fragment: Fragment) : (CreationExtras) -> BotMomentViewModel {
    /**
     * When there are no arguments or no "bot_id" entry, the id falls back to 0.
     */
    override fun invoke(extras: CreationExtras): BotMomentViewModel =
        BotMomentViewModel(fragment.arguments?.getInt("bot_id") ?: 0)
}
