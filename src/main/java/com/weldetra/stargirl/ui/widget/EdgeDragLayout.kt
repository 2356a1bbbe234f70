/*
 * Floating container (recharge, lifetime and ad buttons) that the user can drag around inside its
 * parent. On release it slides to the nearer side edge. A touch that moves less than the touch slop
 * stays a tap, so click listeners keep working; while scrolling is disabled it is an ordinary
 * FrameLayout.
 */
package com.weldetra.stargirl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.hypot

class EdgeDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isScrollEnabled = true
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    fun enableScroll() {
        isScrollEnabled = true
    }

    fun disableScroll() {
        isScrollEnabled = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isScrollEnabled) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTracking(ev)
            MotionEvent.ACTION_MOVE -> if (hypot(ev.rawX - downX, ev.rawY - downY) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isScrollEnabled) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTracking(ev)
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                if (!dragging && hypot(dx, dy) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // Ends the press, so the release after a drag is no click.
                    val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                snapToEdge()
                return true
            }
        }
        super.onTouchEvent(ev)
        return true
    }

    private fun startTracking(ev: MotionEvent) {
        downX = ev.rawX
        downY = ev.rawY
        startX = translationX
        startY = translationY
        dragging = false
        animate().cancel()
    }

    private fun moveTo(x: Float, y: Float) {
        val container = parent as? View ?: return
        translationX = x.coerceIn(-left.toFloat(), (container.width - right).toFloat())
        translationY = y.coerceIn(-top.toFloat(), (container.height - bottom).toFloat())
    }

    private fun snapToEdge() {
        val container = parent as? View ?: return
        val centerX = left + translationX + width / 2f
        val target = if (centerX < container.width / 2f) -left.toFloat() else (container.width - right).toFloat()
        animate().translationX(target).setDuration(200).start()
    }

    var isOpen = true
        private set

    /**
     * Tucks half of the view past the nearer side edge.
     */
    fun close() {
        val container = parent as? View ?: return
        isOpen = false
        val centerX = left + translationX + width / 2f
        val target = if (centerX < container.width / 2f) -left - width / 2f else container.width - right + width / 2f
        animate().translationX(target).setDuration(200).start()
    }

    fun open() {
        isOpen = true
        snapToEdge()
    }
}
