/*
 * Saves the new nsfw setting through UserManager and mirrors it on the home toggle. It then starts
 * a user refresh under loading.
 */
package app.mycard

import androidx.lifecycle.viewModelScope
import app.ktx.launchLoading
import app.ktx.showLoading
import app.user.UserManager
import app.viewmodel.UserViewModelUpdateCoroutine

class ChangeNsfwCoroutine(
    private val nsfw: Int,
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        showLoading()
        UserManager.updateUserInfo(nsfw = nsfw)
        // The toggle shows as selected only when nsfw is 1.
        fragment.binding.toggleNsfw.isSelected = nsfw == 1
        val viewModel = fragment.userViewModel
        // The refresh runs in the view model's own scope, not in this coroutine.
        viewModel.viewModelScope.launchLoading {
            UserViewModelUpdateCoroutine(viewModel)()
        }
    }
}
