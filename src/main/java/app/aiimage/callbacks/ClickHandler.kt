/*
 * A click callback whose behaviour is fixed by actionId at construction. Action 0 fills a
 * CommonDialogBuilder's body and sure button, where the button dispatches action 3 through
 * ClickDispatcher. Actions 1 and 2 set style and model selections to fixed values. Action 3 opens
 * AiTaskActivity, and any other id resets the count selection to 0.
 */
package app.aiimage.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import app.ui.async.ClickDispatcher
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity

class ClickHandler(
    private val activity: AiImageActivity,
    private val actionId: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (actionId) {
            0 -> {
                // For action 0 the param must be a CommonDialogBuilder; the hard cast throws
                // otherwise.
                val builder = param as CommonDialogBuilder
                builder.apply {
                    config.bodyText = this@ClickHandler.activity.getString(R.string.ai_writer)
                    setSureButton(ClickDispatcher(this@ClickHandler.activity, 3)) }
            }
            1 -> activity.updateStyleSelection(1)
            2 -> activity.updateModelSelection(3)
            3 -> {
                val intent = Intent(activity, AiTaskActivity::class.java).apply {
                    putExtras(bundleOf())
                }
                activity.startActivity(intent)
            }
            else -> activity.updateCountSelection(0)
        }
    }
}
