/*
 * Callback that cancels the collect for one position, run through launchLoading in the fragment's
 * view lifecycle scope.
 */
package app.mycard

import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading

class LaunchCollectJob(private val fragment: CollectFragment, private val position: Int) : () -> Unit {
    override fun invoke() {
        launchLoading(fragment.viewLifecycleOwner.lifecycleScope) {
            collectCancelCoroutine(fragment, position)
        }
    }
}
