/*
 * Suspending callable that persists the fragment's shared view model cache through saveCache.
 */
package app.mycard

class ClickNextCoroutine(private val f: StepFourFragment) {
    suspend operator fun invoke() {
        f.viewModel.saveCache()
    }
}
