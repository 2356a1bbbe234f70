/*
 * A clickable span shared by two owners, with kind choosing the owner, the page and the style.
 * Kind 0 casts target to LoginActivity and opens the privacy policy. Any other kind casts it to
 * Must18Dialog and opens the user policy. Both open in WebActivity under the "url" extra.
 */
package app.ui.async

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.LoginActivity
import com.weldetra.stargirl.ui.activity.WebActivity
import app.dialog.Must18Dialog

/**
 * Target must match kind; a mismatch throws ClassCastException on the first click.
 */
class PolicyClickableSpan(private val target: Any, private val kind: Int) : ClickableSpan() {
  override fun onClick(view: View) {
    when(kind) {
      0 -> {
        val pairs = arrayOf("url" to "https://www.app-legal.example/privacy-policy.html")
        val activity = target as LoginActivity
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtras(bundleOf(*pairs))
        activity.startActivity(intent)
      }
      else -> {
        val pairs = arrayOf("url" to "https://www.app-legal.example/user-policy.html")
        val fragment = target as Must18Dialog
        // The dialog's context builds the intent, and the dialog itself starts the activity.
        val intent = Intent(fragment.context, WebActivity::class.java)
        intent.putExtras(bundleOf(*pairs))
        fragment.startActivity(intent)
      }
    }
  }
  override fun updateDrawState(paint: TextPaint) {
    when(kind) {
      0 -> {
        paint.color = Color.WHITE
        paint.isUnderlineText = true
      }
      else -> {
        // Calling super first applies the default link styling, then the colour is replaced with
        // the pink one and the underline is kept.
        super.updateDrawState(paint)
        paint.color = Color.parseColor("#FF536D")
        paint.isUnderlineText = true
      }
    }
  }
}
