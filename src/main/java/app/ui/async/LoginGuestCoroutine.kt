/*
 * Calls showDialog(false), then waits for loginJob; a null job skips waiting.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.LoginActivity

suspend fun LoginGuestCoroutine(activity:LoginActivity){
    activity.showDialog(false)
    activity.loginJob?.join()
}
