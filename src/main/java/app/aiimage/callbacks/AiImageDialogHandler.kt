/*
 * Dispatches dialog-related actions by which: it sets quantity or gender directly, opens a
 * CommonDialogBuilder set up by another callback, or configures a builder passed in as the
 * argument.
 */
package app.aiimage.callbacks

import app.base.DialogCallback
import app.dialog.CommonDialogBuilder
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class AiImageDialogHandler(private val activity: AiImageActivity, private val which: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (which) {
            0 -> {
                activity.setQuantity(2)
            }
            1 -> {
                // ImageDialogConfig is an alias of ClickHandler, so ClickHandler with index 0 sets
                // up this builder.
                CommonDialogBuilder()
                    .apply(ImageDialogConfig(activity, 0))
                    .showDialog(activity.supportFragmentManager)
            }
            2 -> {
                // The nested handler uses which 4, which reaches the else branch below and fills
                // in the reset message.
                CommonDialogBuilder().apply(AiImageDialogHandler(activity, 4)).showDialog(activity.supportFragmentManager)
            }
            3 -> {
                activity.setGender(2)
            }
            else -> {
                // Only this branch reads p1, and it must be the builder being configured; any
                // other type throws ClassCastException.
                val it = p1 as CommonDialogBuilder
                it.textConfig.message = activity.getString(R.string.ai_reset_tips)
                it.setOnConfirm(DialogCallback(3, activity, it))
            }
        }
    }
}
