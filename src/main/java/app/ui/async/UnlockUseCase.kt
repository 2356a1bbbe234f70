/*
 * Buys the card through the API, then adds one to the locally stored user's cardNum.
 */
package app.ui.async

import app.net.ApiProvider
import app.prefs.LocalData

class UnlockUseCase(private val cardId: Int) {
    suspend operator fun invoke() = ApiProvider.mainApi.buyCard(mapOf("card_id" to cardId)).also {
        LocalData.setUserInfo(LocalData.userInfo?.let { info -> info.copy(cardNum = info.cardNum.inc()) })
    }
}
