/*
 * Hides the loading dialog, then waits for loginTask; returns at once if it is null.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.LoginActivity

/**
 * LoginActivity.emailLogin 中的协程体：
 * 关闭 loading 后等待 `loginTask` 结束。
 */
internal suspend fun LoginActivity.joinEmailLogin() {
    showDialog(false)
    loginTask?.join()
}
