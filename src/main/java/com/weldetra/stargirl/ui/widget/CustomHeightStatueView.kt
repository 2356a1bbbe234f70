/*
 * Spacer view whose default height is the status bar height. On API 30 and above it reads the top
 * status-bar inset from the hosting activity's window metrics. On older versions it uses the
 * system status_bar_height dimension. In both cases it falls back to 0. An XML attribute can
 * override the height, and setCustomHeight changes it later. The width is always the size the
 * parent offers.
 */
package com.weldetra.stargirl.ui.widget

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import com.aboutai.startgirl2025.R

class CustomHeightStatueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var customHeight: Int = if (Build.VERSION.SDK_INT >= 30) {
        // Unwraps ContextWrappers until it reaches an Activity. It stops with null at an
        // Application, a Service or a non-wrapper, which leaves the height at 0.
        fun Context.findActivity(): Activity? {
            var ctx = this
            while (true) {
                if (ctx is Activity) return ctx
                if (ctx is Application || ctx is Service || ctx !is ContextWrapper) return null
                ctx = ctx.baseContext
            }
        }
        context.findActivity()?.let {
            it.windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.statusBars()).top
        } ?: 0
    } else {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.singleStyleAttrs, defStyleAttr, 0)
            // Reads index 0 of singleStyleAttrs. The computed status bar height stays the default
            // when the attribute is unset.
            customHeight = a.getDimensionPixelSize(0, customHeight)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = when (heightMode) {
            // Only an exact spec overrides customHeight. Under AT_MOST, customHeight is used even
            // if it is larger than the limit.
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> customHeight
        }
        setMeasuredDimension(width, height)
    }

    fun setCustomHeight(height: Int) {
        this.customHeight = height
        // Triggers a new measure pass so the new height takes effect.
        requestLayout()
    }
}
