/*
 * Custom-drawn horizontal slider with a progress value from 0 to 100. onDraw paints a grey rounded
 * track, then a purple portion from the left edge to the progress position, then the thumb
 * drawable centred on that position. Dragging maps the touch x to progress, fires onProgressChange
 * and redraws. setProgress clamps the value and redraws without firing the callback.
 */
package com.weldetra.stargirl.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.aboutai.startgirl2025.R

class CustomColorSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0

    var onProgressChange: ((Int) -> Unit)? = null

    private val maxProgress = 100
    /**
     * Converts dp to px using the system density. The 0.5 rounding term is kept as a float, not
     * truncated.
     */
    private val trackHeight = 4 * Resources.getSystem().displayMetrics.density + 0.5f
    private val thumbSize = 29 * Resources.getSystem().displayMetrics.density + 0.5f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_font_size_bar)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f

        // ---- Vẽ nền xám ----
        trackPaint.color = Color.parseColor("#999999")
        trackPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            0f,
            centerY - trackHeight / 2,
            width.toFloat(),
            centerY + trackHeight / 2,
            trackHeight / 2,
            trackHeight / 2,
            trackPaint
        )

        // ---- Vẽ phần đã tô màu ----
        val progressX = width * progress / maxProgress.toFloat()

        trackPaint.color = "#BD69F5".toColorInt()
        canvas.drawRoundRect(
            0f,
            centerY - trackHeight / 2,
            progressX,
            centerY + trackHeight / 2,
            trackHeight / 2,
            trackHeight / 2,
            trackPaint
        )

        // ---- Vẽ thumb ----

        val clampedThumbX = progressX.coerceIn(thumbSize / 2, width - thumbSize / 2)
        thumbDrawable?.apply {
            val halfSize = (thumbSize / 2).toInt()
            val thumbRect = Rect(
                (clampedThumbX - halfSize).toInt(),
                (centerY - halfSize).toInt(),
                (clampedThumbX + halfSize).toInt(),
                (centerY + halfSize).toInt()

            )
            bounds = thumbRect
            draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A down event only claims the gesture. Progress changes on move events, so a tap
            // without movement leaves it as is.
            MotionEvent.ACTION_DOWN -> {
                // Báo cho parent không được intercept nữa
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x.coerceIn(0f, width.toFloat())
                // With width 300, a touch at x 150 gives 150 / 300 × 100 = 50. Touches past either
                // edge are clamped to 0 or 100 first.
                val newProgress = (x / width * maxProgress).toInt()
                progress = newProgress
                onProgressChange?.invoke(progress) // gọi callback
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cho phép parent xử lý trở lại
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Consuming every event keeps move and up events coming to this view.
        return true
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, maxProgress)
        invalidate()
    }

    fun getProgress(): Int = progress

    /**
     * Replaces any callback set earlier, including one assigned through onProgressChange.
     */
    fun setOnProgressChangeListener(listener: (Int) -> Unit) {
        onProgressChange = listener
    }
}
