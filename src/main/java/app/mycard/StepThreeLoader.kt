/*
 * Calling load saves the cache of the fragment's view model.
 */
package app.mycard

internal class StepThreeLoader(
    private val fragment: StepThreeFragment
) {
    suspend fun load() {
        val vm = fragment.viewModel
        vm.saveCache()
    }
}
