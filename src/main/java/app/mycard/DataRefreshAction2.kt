/*
 * Callback that asks the fragment's adapter to refresh its data.
 */
package app.mycard

class DataRefreshAction2(private val f: CreateChildFragment) : () -> Unit {
    override fun invoke() {
        f.adapter.refresh()
    }
}
