/*
 * A callable whose result depends on kind: 0 runs the receiver as a function and returns Unit,
 * while any other kind returns a single HomeTab titled with the HomePage's recommend string.
 */
package app.aiimage.callbacks

import app.home.HomePage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.HomeTab

class HomeTabsLambda(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (receiver as Function0<*>).invoke()
                return Unit
            }
            else -> {
                val string = (receiver as HomePage).context.getString(R.string.recommend)
                val tabs = arrayOf<HomeTab>(HomeTab(null, string))
                return listOf(*tabs)
            }
        }
    }
}
