package app.ui.adapter

import android.view.View
import com.bravonor.shape.widget.ShapeBackgroundHelper

/** The shape helper of a view that has no own `helper` (h / setColor fill its shape background). */
internal val View.helper get() = ShapeBackgroundHelper(this)
