/*
 * Text watcher shared by two screens that acts only after text changes: kind 0 toggles the search
 * close icon, and any other kind refreshes a password dialog.
 */
package app.ui.async

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import app.dialog.FixPasswordDialog
import com.weldetra.stargirl.ui.activity.SearchActivity

class SearchTextWatcher(
    private val target: Any,
    private val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // target must be a SearchActivity; the icon shows for non-empty text and hides for
            // null or empty.
            0 -> {
                (target as SearchActivity).binding.imgClose.isVisible = !s.isNullOrEmpty()
            }
            else -> {
                // Each edit re-checks the submit button and hides the tips.
                val dialog = target as FixPasswordDialog
                dialog.updateSubmitEnabled()
                dialog.setTipsVisible(false)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
