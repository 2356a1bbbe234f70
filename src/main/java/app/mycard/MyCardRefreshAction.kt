/*
 * Refreshes the MyCardFragment adapter when invoked.
 */
package app.mycard

class MyCardRefreshAction(private val fragment: MyCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
