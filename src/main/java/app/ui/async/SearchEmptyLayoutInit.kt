/*
 * Fills a loading-layout builder for the search screen's empty state. It sets the empty message
 * and button label from string resources, and wires the primary and secondary actions to two
 * refresh actions bound to the same activity.
 */
package app.ui.async

import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.weldetra.stargirl.ui.widget.LoadingLayout
import kotlin.jvm.internal.Lambda

/**
 * Configures the empty-result state of the search loading layout.
 */
class SearchEmptyLayoutInit(private val activity: SearchActivity)
    : Lambda<Unit>(1), (LoadingLayout.Builder) -> Unit {

    override fun invoke(builder: LoadingLayout.Builder) {
        val act = activity
        builder.emptyText = act.getString(R.string.search_empty_result)
        builder.buttonText = act.getString(R.string.re_search)
        builder.onButtonClick = SearchRefreshAction(act)
        builder.onRetry = SearchRefreshAction2(act)
    }
}
