/*
 * A clickable span for the login screen. It opens the user policy page in WebActivity, passing the
 * page address under the "url" extra, and draws its text white and underlined instead of the
 * default link style.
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

class LoginUserPolicySpan(private val activity: LoginActivity) : ClickableSpan() {
  override fun onClick(widget: View) {
    val pairs = arrayOf("url" to "https://www.app-legal.example/user-policy.html")
    val intent = Intent(activity, WebActivity::class.java)
    intent.putExtras(bundleOf(*pairs))
    activity.startActivity(intent)
  }
  override fun updateDrawState(ds: TextPaint) {
    ds.color = Color.WHITE
    ds.isUnderlineText = true
  }
}
