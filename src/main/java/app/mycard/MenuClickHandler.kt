/*
 * Click handler for FeedbackFragment whose action is fixed by the index v given at construction. 0
 * opens AiImageActivity, 1 opens UserSettingActivity, and any other value shows a
 * DailyCheckDialog.
 */
package app.mycard

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.dialog.DailyCheckDialog
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class MenuClickHandler(private val f: FeedbackFragment, private val v: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (v) {
            0 -> {
                f.startActivity(Intent(f.context, AiImageActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            1 -> {
                f.startActivity(Intent(f.context, UserSettingActivity::class.java).apply {
                    putExtras(bundleOf("edit" to true))
                })
            }

            else -> {
                // The dialog is shown through the fragment's parent manager, so it attaches to the
                // host of FeedbackFragment rather than to its child manager.
                val dialog = DailyCheckDialog()
                dialog.showDialog(f.parentFragmentManager)
            }
        }
    }
}
