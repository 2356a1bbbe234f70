/*
 * Calls showDialog(false), then calls guestLogin on the current view model value.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.LoginActivity

suspend fun LoginGuestRetryCoroutine(activity:LoginActivity){
    activity.showDialog(false)
    activity.viewModel.apply {
        guestLogin()
    }
}
