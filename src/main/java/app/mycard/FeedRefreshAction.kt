/*
 * Function object that refreshes the MyCardFragment adapter when invoked.
 */
package app.mycard

class FeedRefreshAction(private val fragment: MyCardFragment) : () -> Unit {

    override fun invoke() {
        fragment.adapter.refresh()
    }
}
