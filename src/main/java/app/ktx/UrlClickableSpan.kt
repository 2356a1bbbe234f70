/*
 * A clickable text span, drawn underlined in the given color, that opens WebActivity with the url
 * passed as the url extra.
 */
package app.ktx

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.weldetra.stargirl.ui.activity.WebActivity

class UrlClickableSpan(
    private val context: Context,
    private val color: Int,
    private val url: String,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass sets the link color and underline first; the lines below then override
        // them.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = color
    }
}
