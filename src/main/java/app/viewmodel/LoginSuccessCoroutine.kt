/*
 * After login, stores the account value as the token and refreshes the user and lifetime config.
 * It saves the nsfw flag, loads system config when logged in, and finally emits true on the login
 * view model's events.
 */
package app.viewmodel

import app.ktx.doContinuous
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.weldetra.stargirl.data.UserInfo
import kotlinx.coroutines.CoroutineScope

internal class LoginSuccessCoroutine(
  private val account: String,
  private val loginResult: LoginViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    LocalData.setToken(account)
    val info: UserInfo? = UserManager.refreshUserSync()
    UserManager.initLifetimeConfig()
    UserManager.refreshUser()
    // A null info, or any nsfwStatus other than 1, stores false.
    LocalData.setLocaleNsfw(
      info?.nsfwStatus == 1,
    )
    if (UserManager.isLoggedIn()) {
      doContinuous {
        val response = ApiProvider.mainApi.getSystemConfig(emptyMap())
        LocalData.setSystemInfo(response.data)
      }
    }
    loginResult.events.emit(value = true)
  }

}
