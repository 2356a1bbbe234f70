/*
 * Loads the gems product list after a half-second delay and fills the adapter with its normal
 * products.
 */
package app.dialog

import app.net.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GemsDataCoroutine(private val dialog: GemsDialog) {
    suspend fun run() {
        delay(500)
        val response = withContext(Dispatchers.IO) { ApiProvider.mainApi.getProductList() }
        // A null body leaves the adapter unchanged.
        response.data?.let {
            dialog.adapter.setItems(it.normalProducts)
        }
    }
}
