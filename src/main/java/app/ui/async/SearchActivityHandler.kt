/*
 * Two-argument callback whose expected target and first argument depend on kind. Kind 0 expects a
 * String and a SearchActivity, kind 1 a ModelDetail and an AiImageActivity, and any other kind a
 * Product and a GemsDialog. In every branch the second argument is only cast to Int. A value of
 * the wrong type throws ClassCastException.
 */
package app.ui.async

import androidx.lifecycle.lifecycleScope
import app.dialog.GemsDialog
import app.dialog.ProductPurchaseCoroutine
import app.ktx.launchLoading
import com.weldetra.stargirl.bean.ModelDetail
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class SearchActivityHandler(
    private val kind: Int,
    private val target: Any
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val key = p1 as String
                p2 as Int
                val panelTag = SearchActivity.initialPage
                val searchActivity = target as SearchActivity
                // The keyword is put into the input before submitSearch, so the search runs on
                // that keyword.
                searchActivity.binding.input.setText(key)
                SearchActivity.submitSearch(searchActivity)
            }

            1 -> {
                val modelDetail = p1 as ModelDetail
                p2 as Int
                // The chosen model is stored as a pair of its value and weight.
                val aiMix = Pair(modelDetail.value, modelDetail.weight)
                val imageActivity = target as AiImageActivity
                imageActivity.selectedModel = aiMix
            }

            else -> {
                val product = p1 as Product
                p2 as Int
                val gemsDialog = target as GemsDialog
                // The purchase runs as a loading coroutine in the dialog's own lifecycle scope.
                gemsDialog.lifecycleScope.launchLoading { ProductPurchaseCoroutine(gemsDialog, product).run() }
            }
        }
    }
}
