/*
 * Shared click handler that ignores every click it receives.
 */
package app.ui.adapter

import android.view.View

object NoOpViewClick : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        // 空实现，不做任何处理
    }
}
