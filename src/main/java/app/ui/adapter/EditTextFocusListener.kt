/*
 * Reports the EditText's text to onChange only when the field loses focus, not on each keystroke.
 */
package app.ui.adapter

import android.view.View
import android.widget.EditText

class EditTextFocusListener (private val onChange:(String)->Unit,
    private val editText: EditText): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            onChange(editText.text.toString())
        }
    }
}
