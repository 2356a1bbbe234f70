/*
 * Click handler for the user setting screen. Selector 0 refills the nickname with a random entry
 * from activity.items, and any other selector copies the shown user id to the clipboard.
 */
package app.ui.async

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.core.AppContext
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityUserSettingBinding
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import kotlin.random.Random

class UserSettingAction(
    private val activity: UserSettingActivity,
    private val selector: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (selector) {
            0 -> {
                // With no loaded names the click does nothing. The random generator is seeded from
                // the wall-clock time in milliseconds, so each click can pick a different name.
                if (activity.items.isNotEmpty()) {
                    (activity.binding as ActivityUserSettingBinding).etNickname
                        .setText(activity.items.random(Random(System.currentTimeMillis())))
                }
            }
            else -> {
                // The copy path uses the application context from AppContext for strings, the
                // clipboard service and the toast.
                val context = AppContext.app
                val text = (activity.binding as ActivityUserSettingBinding).txtUserId.text.toString()
                val copied = context.getString(R.string.copied)
                // An empty user id skips both the clipboard write and the toast.
                if (!TextUtils.isEmpty(text)) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
                    if (!copied.isNullOrEmpty()) {
                        Toast.makeText(context, copied, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
