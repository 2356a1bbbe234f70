/*
 * Makes the keyboard's Done action clear focus from the given EditText, which fires its
 * focus-change listeners. It returns true to consume Done; any other action returns false so
 * default handling continues.
 */
package app.aiimage.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class EditorActionListener(
    private val editText: EditText
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.clearFocus()
            true
        } else false
    }
}
