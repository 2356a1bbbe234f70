/*
 * Share entry of the Mine tab when no share text is loaded yet: waits for the share data
 * (u/get_code_info), then copies its text and opens the share chooser.
 */
package app.mycard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.core.AppContext
import app.prefs.LocalData
import kotlinx.coroutines.CoroutineScope

fun MineInviteCodeCoroutine(fragment: FeedbackFragment): suspend CoroutineScope.() -> Unit = {
    LocalData.initShareData()?.join()
    val text = LocalData.shareData?.shareContent
    if (!text.isNullOrEmpty()) {
        val clipboard = AppContext.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
        FeedbackFragment.shareText(fragment, fragment.requireActivity(), text)
    }
}
