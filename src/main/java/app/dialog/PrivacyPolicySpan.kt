/*
 * Clickable span for the privacy text in Must18Dialog; a tap opens WebActivity with the page
 * address in the url extra.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.WebActivity

class PrivacyPolicySpan(private val dialog: Must18Dialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(dialog.context, WebActivity::class.java).apply {
            putExtras(bundleOf("url" to "https://www.app-site.example/privacy-policy.html"))
        }
        dialog.startActivity(intent)
    }

    /**
     * Reapplies the color and underline after the default link styling, so the link keeps the
     * dialog's look.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#FF536D")
        ds.isUnderlineText = true
    }
}
