/*
 * View.prepare just hands the view to the applyInsets extension.
 */
package app.view

import android.view.View
import extensions.applyInsets

fun View.prepare() = applyInsets()
