/*
 * Handles two user-setting actions by kind: 0 selects gender value 2, and any other kind leaves
 * the screen.
 */
package app.ui.async

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.MainActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity

class UserSettingNavigation(
    private val activity: UserSettingActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(a: Any?) {
        when (kind) {
            0 -> activity.updateGenderSelection(2)
            else -> {
                // A missing edit extra counts as false, so unless edit is true MainActivity is
                // started with an empty bundle.
                if (!activity.intent.getBooleanExtra("edit", false)) {
                    val intent = Intent(activity, MainActivity::class.java).apply {
                        putExtras(bundleOf())
                    }
                    activity.startActivity(intent)
                }
                // Runs on both paths, after any MainActivity launch.
                activity.goBack()
            }
        }
    }
}
