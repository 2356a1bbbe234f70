/*
 * Runs one click action chosen by an integer kind. It casts the held activity to the screen for
 * that kind, then starts that screen's work: a conversation history download, a delete-account
 * confirmation dialog, a snapshot of the selection, or a keyword load. If the kind does not match
 * the activity's real type, the cast throws ClassCastException.
 */
package app.ui.async

import app.aiimage.callbacks.AiKeywordsLoader
import app.base.BaseActionRunner
import app.base.BaseActivity
import app.dialog.DeleteDialog
import app.ktx.launchLoading
import app.core.AppContext
import app.user.DownloadHistoryCoroutine
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.SettingActivity
import androidx.lifecycle.lifecycleScope

class ClickDispatcher(
    private val target: BaseActivity<*>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as ConversationActivity
                // The download runs under a loading indicator in the activity's lifecycle scope,
                // keyed by the current conversation's id.
                activity.lifecycleScope.launchLoading {
                    DownloadHistoryCoroutine(
                        activity.viewModel.botId,
                        false,
                    ).invoke()
                }
            }

            1 -> {
                val activity = target as SettingActivity
                val dialog = DeleteDialog()
                dialog.titleText = AppContext.app.getText(R.string.setting_delete_read_and_agree)
                dialog.rightText = AppContext.app.getText(R.string.cancel_txt)
                dialog.leftText = AppContext.app.getText(R.string.setting_delete_acc2)
                // Confirming hands off to BaseActionRunner action 1, which receives the dialog and
                // the activity.
                dialog.onConfirm = BaseActionRunner(1, dialog, activity)
                dialog.showDialog(activity.supportFragmentManager)
            }

            2 -> {
                val activity = target as AiDownloadActivity
                // toSet copies the selections, so later changes in the adapter do not alter the
                // stored set.
                activity.selectedItems = activity.adapter.selections.toSet()
            }

            else -> {
                val activity = target as AiImageActivity
                activity.lifecycleScope.launchLoading(AiKeywordsLoader(activity))
            }
        }
    }
}

private val aiimage.ui.SelectableTagAdapter.selections get() = selectedTags
