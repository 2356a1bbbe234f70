/*
 * Click handler for FeedbackFragment that maps the index v, fixed at construction, to a screen: 0
 * opens LifetimeActivity, 1 opens UserSettingActivity, and anything else opens TaskCenterActivity.
 * Each is launched from the fragment with an empty extras bundle.
 */
package app.mycard

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.LifetimeActivity
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity

class NavigationClickHandler(private val f: FeedbackFragment, private val v: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (v) {
            0 -> {
                f.startActivity(Intent(f.context, LifetimeActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            1 -> {
                f.startActivity(Intent(f.context, UserSettingActivity::class.java).apply {
                    putExtras(bundleOf("edit" to true))
                })
            }

            else -> {
                // Any index other than 0 and 1, such as 2 or -1, falls through to this screen.
                f.startActivity(Intent(f.context, TaskCenterActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }
        }
    }
}
