/*
 * Intro text that shows a few lines with an ellipsis and opens to the full text on a tap; a second
 * tap folds it again. fullText is the text shown while open.
 */
package com.weldetra.stargirl.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var fullText: CharSequence? = null
    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
        setOnClickListener { toggle() }
    }

    fun toggle() {
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        fullText?.let { text = it }
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
