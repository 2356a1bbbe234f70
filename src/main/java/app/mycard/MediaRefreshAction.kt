/*
 * Function object that refreshes the CreateDraftFragment adapter when invoked.
 */
package app.mycard

class MediaRefreshAction(private val fragment: CreateDraftFragment) : () -> Unit {

    override fun invoke() {
        fragment.adapter.refresh()
    }
}
