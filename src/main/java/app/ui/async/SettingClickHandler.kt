/*
 * Acts as a settings-screen callback whose behaviour is fixed by the action code given at
 * construction; only the fallback branch reads the argument.
 */
package app.ui.async

import android.view.View
import app.dialog.FixPasswordDialog
import app.ktx.showToast
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.UserInfo
import com.weldetra.stargirl.databinding.ActivitySettingBinding
import com.weldetra.stargirl.ui.activity.SettingActivity

class SettingClickHandler(val activity: SettingActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Example: action 0 logs out, 1 opens the password dialog, and 2 or any other value
        // displays the passed user's email.
        when (action) {
            0 -> SettingActivity.logout(activity)
            1 -> {
                // A missing user info or email counts as empty and shows the bind-first toast.
                if (!UserManager.getCurrentUser()?.email.isNullOrEmpty()) {
                    FixPasswordDialog().showDialog(activity.supportFragmentManager)
                } else {
                    showToast(activity.getString(R.string.setting_first_bind))
                }
            }
            else -> {
                val user = p1 as UserInfo
                if (user.email.isNotEmpty()) {
                    (activity.binding as ActivitySettingBinding).txtEmail.text = user.email
                    (activity.binding as ActivitySettingBinding).txtEmail.visibility = View.VISIBLE
                }
            }
        }
    }
}
