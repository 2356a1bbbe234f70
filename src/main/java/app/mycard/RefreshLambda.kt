/*
 * Callable that refreshes the list adapter of the given CollectFragment.
 */
package app.mycard

class RefreshLambda(private val fragment: CollectFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
