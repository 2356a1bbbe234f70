/*
 * Fills a confirmation dialog with the cancel-collect message, and its confirm button runs
 * LaunchCollectJob for the given chatbot id.
 */
package app.mycard

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import com.aboutai.startgirl2025.R

class CancelCollectDialogLambda(
    private val fragment: CollectFragment,
    private val chatbotId: Int
) : (CommonDialogBuilder) -> Unit {
    override fun invoke(builder: CommonDialogBuilder) {
        val message = fragment.getString(R.string.dialog_cancel_collect)
        builder.config.apply {
            bodyText = message
        }
        builder.setSureButton(LaunchCollectJob(fragment, chatbotId))
    }
}
