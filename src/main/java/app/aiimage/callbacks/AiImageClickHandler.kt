/*
 * Routes a view click to one activity action, chosen by the which value fixed at construction.
 */
package app.aiimage.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class AiImageClickHandler(
    private val activity: AiImageActivity,
    private val which: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Any which outside 0 to 3 falls through to setStyle(0).
        when (which) {
            0 -> {
                // The NSFW toggle flips, then the price is redrawn for the current count.
                activity.binding.nsfwSelectImage.isSelected = !activity.binding.nsfwSelectImage.isSelected
                AiImageActivity.updatePrice(activity)
            }
            1 -> activity.setQuantity(4)
            // Submission runs through launchLoading on the activity's lifecycle scope and
            // simulates a tap on the submit text.
            2 -> launchLoading(activity.lifecycleScope) {
                AiImageActivity.Companion.submitImage(activity)
            }
            3 -> {
                activity.binding.toImgSelectImage.isSelected = !activity.binding.toImgSelectImage.isSelected
                val rlSelectImage = activity.binding.selectImageLayout
                // The image picker row is visible only while the image-to-image toggle is
                // selected.
                rlSelectImage.visibility = if (!activity.binding.toImgSelectImage.isSelected) View.GONE else View.VISIBLE
            }
            else -> activity.setStyle(0)
        }
    }
}
