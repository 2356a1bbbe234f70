/*
 * Checks a numeric EditText against a minimum when it loses focus, then hides the soft keyboard.
 * limitConfig.first is the minimum, and limitConfig.second is the toast text.
 */
package app.aiimage.callbacks

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

class NumberInputFocusListener(
    private val editText: EditText,
    private val limitConfig: Pair<Number, String>
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Empty or non-numeric text falls back to the minimum, so it passes unchanged. For
            // example, with a minimum of 5, "3" shows the toast and becomes "5".
            val value = editText.text.toString().toIntOrNull() ?: limitConfig.first.toInt()
            if (value < limitConfig.first.toInt()) {
                Toast.makeText(editText.context, limitConfig.second, Toast.LENGTH_SHORT).show()
                editText.setText(limitConfig.first.toInt().toString())
            }
            // API 30 and later use the insets controller; older versions use InputMethodManager,
            // and runCatching swallows any failure.
            if (Build.VERSION.SDK_INT >= 30) {
                editText.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
    }
}
