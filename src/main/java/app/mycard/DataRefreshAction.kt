/*
 * Function object that refreshes the CharacterMomentFragment adapter when invoked.
 */
package app.mycard

class DataRefreshAction(private val fragment: CharacterMomentFragment) : () -> Unit {

    override fun invoke() {
        fragment.adapter.refresh()
    }
}
