/*
 * Works as a one-argument callback whose mode picks the action: filling in the delete-account
 * confirmation dialog, showing the email dialog, or opening the user policy page. SettingNavigator
 * creates the delete dialog and passes it here before showing it.
 */
package app.ui.async

import android.content.Intent
import androidx.core.os.bundleOf
import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import app.dialog.SetEmailDialog
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.SettingActivity
import com.weldetra.stargirl.ui.activity.WebActivity

/**
 * SettingActivity 三处闭包的统一 handler：
 * - [Mode.DELETE]：配置删除账号确认弹窗的正文与确认按钮
 * - [Mode.EMAIL]：`SetEmailDialog().showDialog(supportFragmentManager)`
 * - [Mode.CUSTOM_GPT]：Intent(this, WebActivity) + extras(url 用户协议页) + startActivity
 */
internal class SettingDialogHandler(
    private val activity: SettingActivity,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * A mode outside 0 to 2 does nothing; p1 is read only in DELETE mode.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            Mode.DELETE -> {
                // In this mode the argument must be a CommonDialogBuilder, or the cast throws.
                val builder = p1 as CommonDialogBuilder
                builder.config.bodyText = activity.getString(R.string.setting_delete_acc1)
                builder.setSureButton(ClickDispatcher(activity, 1))
            }
            Mode.EMAIL -> {
                val dialog = SetEmailDialog()
                dialog.showDialog(activity.supportFragmentManager)
            }
            Mode.CUSTOM_GPT -> {
                val intent = Intent(activity, WebActivity::class.java).apply {
                    // WebActivity gets the page address under the url key.
                    putExtras(bundleOf("url" to "https://www.app-site.example/user-policy.html"))
                }
                activity.startActivity(intent)
            }
        }
    }

    object Mode {
        const val DELETE = 0
        const val EMAIL = 1
        const val CUSTOM_GPT = 2
    }
}
