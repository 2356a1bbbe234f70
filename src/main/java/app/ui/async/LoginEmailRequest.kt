/*
 * Hides the loading dialog, then suspends until viewModel.login returns for the given email and
 * password.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.LoginActivity

/**
 * LoginActivity.emailLogin 中的协程体：
 * 关闭 loading 后调用 `viewModel.login(email, psd)`。
 */
internal suspend fun LoginActivity.requestEmailLogin(email: String, psd: String) {
    showDialog(false)
    viewModel.login(email, psd)
}
