/*
 * Fills a common dialog to confirm chat deletion by setting the body text from resources and
 * attaching a sure-button task that carries the fragment and its request code.
 */
package app.mycard

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import app.dialog.DialogTaskAction
import com.aboutai.startgirl2025.R

/**
 * 构建删除聊天记录确认对话框的配置。
 */
class DeleteChatDialogBuilder(
    private val fragment: MsgListFragment,
    private val requestCode: Int
) : (CommonDialogBuilder) -> Unit {

    override fun invoke(dialogBuilder: CommonDialogBuilder) {
        dialogBuilder.config.apply {
            bodyText = fragment.getString(R.string.body_delete_chat)
        }
        dialogBuilder.setSureButton(DialogTaskAction(fragment, requestCode, 1))
    }
}
