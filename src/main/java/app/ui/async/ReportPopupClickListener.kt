/*
 * Click handler for a popup's report item: it closes the popup, then opens ReportActivity for the
 * bot currently shown in the conversation.
 */
package app.ui.async

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.ReportActivity

class ReportPopupClickListener(
    private val popup: PopupWindow,
    private val activity: ConversationActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
        val botId = activity.viewModel.botId
        val intent = Intent(activity, ReportActivity::class.java).apply {
            // The bot id travels under the key "id", so the receiving screen must read that same
            // key.
            putExtras(
                bundleOf(
                    "id" to botId
                )
            )
        }
        activity.startActivity(intent)
    }
}
