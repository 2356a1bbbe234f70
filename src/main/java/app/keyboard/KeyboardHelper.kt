/*
 * Watches an activity's soft keyboard through its window insets on each layout pass and reports
 * shown (with the keyboard height and the navigation bar height) and hidden to its listener.
 */
package app.keyboard

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardStateListener {
    var onKeyboardShown: ((Int) -> Unit)? = null
    var onKeyboardHidden: (() -> Unit)? = null

    /** [block] gets the navigation bar height and the keyboard height. */
    var onKeyboardShow: ((Int, Int) -> Unit)? = null

    fun setOnKeyboardShowListener(block: (Int, Int) -> Unit) {
        onKeyboardShow = block
    }

    fun setOnKeyboardStateResetListener(block: () -> Unit) {
        onKeyboardHidden = block
    }
}

class KeyboardHelper(activity: Activity) {
    var listener: KeyboardStateListener? = null
    private var shown = false

    init {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(decorView) ?: return@OnGlobalLayoutListener
            val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (visible) {
                shown = true
                listener?.onKeyboardShown?.invoke(height)
                listener?.onKeyboardShow?.invoke(navigation, height)
            } else if (shown) {
                shown = false
                listener?.onKeyboardHidden?.invoke()
            }
        })
    }

    fun setOnKeyboardStateListener(block: KeyboardStateListener.() -> Unit) {
        listener = KeyboardStateListener().apply(block)
    }
}
