/*
 * Fetches the unlock-all price and, when one comes back, shows a common dialog whose body states
 * that price and whose confirm button starts ChatbotUnlockAllLauncher. A null price result shows
 * no dialog.
 */
package app.ui.async

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.AllCardPrice
import com.weldetra.stargirl.ui.activity.ChatbotActivity

class ChatbotUnlockAllDialogJob(private val activity: ChatbotActivity) {

    suspend fun run() {
        val unlockAllInfo = activity.requireViewModel().getUnlockAllPrice() ?: return

        CommonDialogBuilder()
            .apply(UnlockAllDialogBuilder(activity, unlockAllInfo))
            .showDialog(activity.supportFragmentManager)
    }

    class UnlockAllDialogBuilder(
        private val activity: ChatbotActivity,
        private val info: AllCardPrice
    ) : (CommonDialogBuilder) -> Unit {

        override fun invoke(builder: CommonDialogBuilder) {

            val bodyText = activity.getString(
                R.string.body_unlock_all,
                info.unlockAllPrice
            )

            builder.config.apply {
                this.bodyText = bodyText
            }

            // Only confirming leads to the real unlock request; the price request above just feeds
            // the dialog text.
            builder.setSureButton(ChatbotUnlockAllLauncher(activity))
        }
    }
}
