/*
 * Passes 0 to the home fragment's setNsfwMode each time this callback is invoked.
 */
package app.mycard

class ResetCallback(
    private val homeFragment: HomeFragment,
) : () -> Unit {

    override operator fun invoke() {
        homeFragment.setNsfwMode(0)
    }
}
