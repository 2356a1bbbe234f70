/*
 * Debounced click listener: a click within 500 ms of the last handled one is ignored.
 */
package app.click

import android.os.SystemClock
import android.view.View

class ClickListenerWrapper(private val listener: (View) -> Any?) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500L) return
        lastClick = now
        listener(v)
    }
}

fun View.onClick(listener: (View) -> Any?) = setOnClickListener(ClickListenerWrapper(listener))
