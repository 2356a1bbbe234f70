/*
 * Click handler that calls ChatbotAdapter's onRetryClick, if it is set.
 */
package app.ui.adapter

import android.view.View

class OnActionClick(private val adapter: ChatbotAdapter) : Function1<View, Unit> {

    override fun invoke(view: View) {
        adapter.onRetryClick?.invoke()
    }
}
