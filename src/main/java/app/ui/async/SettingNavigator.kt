/*
 * Works as a click callback whose target picks one of three actions: showing the delete-account
 * dialog, opening ReportActivity, or opening the privacy policy page. The argument is ignored, and
 * a target outside 0 to 2 does nothing.
 */
package app.ui.async

import android.content.Intent
import androidx.core.os.bundleOf
import app.dialog.CommonDialogBuilder
import com.weldetra.stargirl.ui.activity.ReportActivity
import com.weldetra.stargirl.ui.activity.SettingActivity
import com.weldetra.stargirl.ui.activity.WebActivity

/**
 * SettingActivity 三个点击闭包的统一 handler：
 * - [Target.DELETE]：创建 CommonDialogBuilder + 配置 + showDialog
 * - [Target.REPORT]：Intent(ReportActivity) + extras(bundleOf()) + startActivity
 * - [Target.PRIVACY]：Intent(WebActivity) + extras(url 隐私政策页) + startActivity
 */
internal class SettingNavigator(
    private val activity: SettingActivity,
    private val target: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (target) {
            Target.DELETE -> {
                // SettingDialogHandler's DELETE mode sets the builder's body text and sure button
                // before the dialog is shown.
                val dialog = CommonDialogBuilder()
                SettingDialogHandler(activity, SettingDialogHandler.Mode.DELETE).invoke(dialog)
                dialog.showDialog(activity.supportFragmentManager)
            }
            Target.REPORT -> {
                val intent = Intent(activity, ReportActivity::class.java).apply {
                    // ReportActivity gets an empty extras bundle, so it starts with no arguments.
                    putExtras(bundleOf())
                }
                activity.startActivity(intent)
            }
            Target.PRIVACY -> {
                val intent = Intent(activity, WebActivity::class.java).apply {
                    // The page address is passed under the url key.
                    putExtras(bundleOf("url" to "https://www.app-site.example/privacy-policy.html"))
                }
                activity.startActivity(intent)
            }
        }
    }

    object Target {
        const val DELETE = 0
        const val REPORT = 1
        const val PRIVACY = 2
    }
}
