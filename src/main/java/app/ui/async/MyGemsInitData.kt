/*
 * Waits 500 ms, fetches the gem product list on Dispatchers.IO, and binds it into MyGemsActivity.
 * A null response body leaves the screen unbound. bindGems always receives the normal products,
 * plus either the first-purchase product with true or an empty Product with false.
 */
package app.ui.async

import app.net.ApiProvider
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.bean.Products
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class MyGemsInitData(private val activity: MyGemsActivity) {

    suspend fun run() {
        delay(500)
        val products = withContext(Dispatchers.IO) {
            MyGemsProductsFetcher().run()
        }
        if (products != null) {
            val normalProducts = products.normalProducts
            val firstProduct = products.firstProduct
            if (firstProduct != null) {
                MyGemsActivity.bindGems(activity, normalProducts.toMutableList(), firstProduct, true)
            } else {
                MyGemsActivity.bindGems(
                    activity,
                    normalProducts.toMutableList(),
                    Product(),
                    false
                )
            }
        }
    }

    class MyGemsProductsFetcher {
        suspend fun run(): Products? {
            val response = ApiProvider.mainApi.getProductList()
            return response.data
        }
    }
}
