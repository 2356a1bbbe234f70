/*
 * Handles clicks on the settings screen, with the kind fixed at construction choosing the action:
 * 0 goes back, 1 flips the notifications flag and redraws its switch, and any other value opens
 * the language screen.
 */
package app.ui.async

import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.aboutai.startgirl2025.R
import app.prefs.LocalData
import com.weldetra.stargirl.ui.activity.LanguageSetActivity
import com.weldetra.stargirl.ui.activity.SettingActivity

class SettingClickHandler2(
    private val activity: SettingActivity,
    private val kind: Int
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when(kind) {
      0 -> activity.goBack()
      1 -> {
        activity.notificationsEnabled = !activity.notificationsEnabled
        activity.binding.imgSwitchImg.setImageResource(
          if (activity.notificationsEnabled) R.drawable.setting_open else R.drawable.setting_close
        )
        // drop the shared image loader so the new setting takes effect
        coil.Coil.reset()
        // The flag is written both to LocalData's in-memory field and to preferences under
        // "img_gif", so it holds now and after a restart; the scene signal then fires.
        LocalData.imgGif = activity.notificationsEnabled
        LocalData.prefs.edit { putBoolean("img_gif", activity.notificationsEnabled) }
        LocalData.sceneSignal.tryEmit(Unit)
      }
      else -> {
        // The empty pairs array gives the language screen an empty extras bundle.
        val pairs = arrayOf<Pair<String, Any>>()
        val intent = android.content.Intent(activity, LanguageSetActivity::class.java)
        intent.putExtras(bundleOf(*pairs))
        activity.startActivity(intent)
      }
    }
  }
}
