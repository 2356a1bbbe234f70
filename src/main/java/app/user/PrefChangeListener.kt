/*
 * Passes the user info, read again from LocalData, to the callback whenever the user_info
 * preference key changes.
 */
package app.user

import android.content.SharedPreferences
import app.prefs.LocalData
import com.weldetra.stargirl.data.UserInfo

/**
 * SharedPreferences 变化监听器。
 *
 * 监听 user_info 的变化，并把最新的用户信息传给回调。
 *
 * @param listener 偏好设置变更后的回调函数（接收最新用户信息）
 */
class PrefChangeListener(
    private val listener: Function1<UserInfo, Unit>,
): SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Other keys are ignored, as is the null key that Android sends when all preferences are
        // cleared.
        if (key == "user_info") {
            LocalData.userInfo?.let(listener)
        }
    }
}
