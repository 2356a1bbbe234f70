/*
 * Deletes the card at the given index by running deleteCard through launchLoading on the
 * fragment's view model.
 */
package app.mycard

import androidx.lifecycle.viewModelScope
import app.ktx.launchLoading

class DeleteJob(
    private val fragment: CharacterMomentFragment,
    private val index: Int
) {
    suspend operator fun invoke() {
        val vm = fragment.viewModel
        // The work runs in viewModelScope, so it is bound to the view model's lifetime, not the
        // fragment view's.
        launchLoading(vm.viewModelScope) { vm.deleteCard(index) }
    }
}
