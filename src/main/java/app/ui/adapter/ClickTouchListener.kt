/*
 * Acts as one touch listener with three modes chosen by i. Modes 0 and 1 record the latest DOWN or
 * MOVE event into a chat image holder or received-text holder and return false, so long-click
 * still works. Any other value treats holder as a RateDialog and turns the finger position over
 * its list into a rating.
 */
package app.ui.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.RateDialog
import com.weldetra.stargirl.databinding.DialogGoodBinding

/**
 * 记录消息的触摸事件，或按触摸位置更新评分
 */
class ClickTouchListener(private val holder: Any,private val i: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if(i==0){
            val holder=holder as ChatAdapter.ImageViewHolder
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                holder.lastTouchEvent = event
            }
            return false
        }

        if(i==1){
            val holder=holder as ChatAdapter.ReceiveViewHolder
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                holder.lastTouchEvent = event
            }
            return false
        }

        // holder must match the mode, because each cast throws otherwise.
        val dialog = holder as RateDialog
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val recyclerView = (dialog.binding as DialogGoodBinding).list
                val childView = recyclerView.findChildViewUnder(event.x, event.y)
                if (childView != null) {
                    val childPosition = recyclerView.getChildAdapterPosition(childView)
                    if (childPosition != RecyclerView.NO_POSITION) {
                        // Adapter positions are zero-based, so a finger over the third item sets
                        // rating 3.
                        dialog.rating = childPosition + 1

                        dialog.rateAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Consuming every event keeps the rest of the gesture coming here, so dragging across the
        // list updates the rating continuously.
        return true
    }
}
