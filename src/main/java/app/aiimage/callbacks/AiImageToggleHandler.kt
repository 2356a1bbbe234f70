/*
 * Maps a view click to a quantity, mode, help or gender action on the activity, selected by which.
 */
package app.aiimage.callbacks

import android.view.View
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class AiImageToggleHandler(private val activity: AiImageActivity, private val which: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (which) {
            0 -> activity.setQuantity(1)
            1 -> {
                // Text-to-picture mode flips and the panel is redrawn to match.
                activity.pureMode = !activity.pureMode
                activity.refreshPanel()
            }
            2 -> activity.showHelp()
            else -> activity.setGender(1)
        }
    }
}
