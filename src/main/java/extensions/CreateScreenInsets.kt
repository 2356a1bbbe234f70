/*
 * Fits a top bar under the status bar: its top margin grows by the status bar inset. The names
 * are the ones the screens import (applyPressEffect and applyInsets the create screens, prepare
 * in app.view the others).
 */
package extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyInsets() {
    val baseTop = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = baseTop + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.layoutParams = it
        }
        insets
    }
}

fun View.applyPressEffect() = applyInsets()
