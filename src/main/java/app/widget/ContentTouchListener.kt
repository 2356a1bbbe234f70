package app.widget

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener chosen by kind. Kind 1 lets a scrolling text view keep the gesture: the parent
 * list may not intercept it until the finger lifts. The touch is never consumed here.
 */
class ContentTouchListener(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind == 1) {
            val action = event.actionMasked
            v.parent?.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
        }
        return false
    }
}
