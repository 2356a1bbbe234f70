/*
 * Fetches products, records whether a first-purchase product exists and which, then emits
 * characters.
 */
package app.viewmodel

import app.net.ApiProvider

internal suspend fun ConversationViewModel.getFirstGems() {
    val params = ApiProvider.mainApi.getProductList().data
    characters.firstPay = params?.firstProduct != null
    characters.product = params?.firstProduct
    characterFlow.emit(characters)
}
