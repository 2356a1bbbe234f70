package app.view

import android.view.View
import app.click.applyTopInset

fun View.prepare() = applyTopInset()
