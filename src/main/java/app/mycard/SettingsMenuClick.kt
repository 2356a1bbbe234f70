/*
 * A click listener, typed as `Function1<View, Unit>`, that opens an activity from `fragment`
 * according to the menu `index`. Index 0 opens user settings, 1 opens gems, and any other value
 * opens general settings. User settings gets "edit" (opened from Mine,
 * so saving returns here); the others get an empty extras bundle.
 */
package app.mycard

import android.content.Intent
import android.view.View

import androidx.core.os.bundleOf

import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.SettingActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity

class SettingsMenuClick(private val fragment: FeedbackFragment, private val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val intent: Intent
        val bundle = bundleOf()
        when (index) {
            0 -> {
                intent = Intent(fragment.context, UserSettingActivity::class.java)
                intent.putExtras(bundleOf("edit" to true))
                fragment.startActivity(intent)
            }
            1 -> {
                intent = Intent(fragment.context, MyGemsActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
            else -> {
                intent = Intent(fragment.context, SettingActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
        }
    }
}
