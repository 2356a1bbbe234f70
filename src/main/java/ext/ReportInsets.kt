package ext

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps a top-bar view (the report button) below the status bar: its top margin follows the inset. */
fun View.setupReport() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val params = v.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.layoutParams = params
        }
        insets
    }
}
