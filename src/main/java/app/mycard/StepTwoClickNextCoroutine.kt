/*
 * Suspends until the view model's cache save returns, so the caller resumes afterwards.
 */
package app.mycard

/**
 * Suspending part of the step two "Next" click: waits for the view model's cache save.
 */
class StepTwoClickNextCoroutine(private val fragment: StepTwoFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.saveCache()
    }
}
