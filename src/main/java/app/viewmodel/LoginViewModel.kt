/*
 * Login actions of LoginActivity: guest login by device id and email login through u/login. A
 * successful login stores the token and runs LoginSuccessCoroutine, which emits on events
 * (loginEvent); a refused login leaves the server's message shown by the response converter and
 * hides the loading dialog.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ktx.hideLoading
import app.net.ApiProvider
import app.ui.async.LoginGuestCoroutine
import app.ui.async.LoginGuestRetryCoroutine
import app.ui.async.requestEmailLogin
import com.weldetra.stargirl.data.LoginParam
import com.weldetra.stargirl.ui.activity.LoginActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    val events = MutableSharedFlow<Boolean>()
    val loginEvent: SharedFlow<Boolean> get() = events

    suspend fun login(email: String, password: String) =
        login(LoginParam(thirdPlatform = "email", email = email, password = password))

    suspend fun guestLogin() = login(LoginParam())

    private suspend fun login(param: LoginParam) {
        runCatching {
            val token = ApiProvider.mainApi.login(param).data?.get("token") as? String
            if (token.isNullOrEmpty()) error("no token")
            LoginSuccessCoroutine(token, this).invoke(viewModelScope)
        }.onFailure {
            it.printStackTrace()
            hideLoading()
        }
    }

    /** A guest login is already running: show loading and wait for it. */
    suspend fun loginGuest(activity: LoginActivity) = LoginGuestCoroutine(activity)

    suspend fun loginGuestRetry(activity: LoginActivity) = LoginGuestRetryCoroutine(activity)

    fun loginEmail(activity: LoginActivity, email: String, password: String): Job =
        activity.lifecycleScope.launch { activity.requestEmailLogin(email, password) }
}
