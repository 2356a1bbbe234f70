/*
 * Fits a top bar under the status bar: its top padding grows by the status bar inset. The names
 * are the ones the create screens (MyBotActivity, PreviewBotActivity) import.
 */
package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyInsets() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            view.paddingRight, view.paddingBottom)
        insets
    }
}

fun View.applyPressEffect() = applyInsets()
