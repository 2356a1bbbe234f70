package app.click

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Fits the view under the status bar: its top margin takes the status bar's top inset.
 */
fun View.applyTopInset() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.layoutParams = params
        }
        insets
    }
}
