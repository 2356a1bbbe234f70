package extensions

import android.view.View
import app.click.applyTopInset

fun View.applyPressEffect() = applyTopInset()
