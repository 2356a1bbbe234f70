/*
 * After an 800 ms delay, hides the main screen's create layout and applies the current tab again
 * through MainActivity.consume.
 */
package com.weldetra.stargirl.ui.activity

import android.view.View
import kotlinx.coroutines.delay

internal class MainActivityHideCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        delay(800L)
        activity.binding.run {
            createLayout.visibility = View.GONE
            MainActivity.consume(this@MainActivityHideCoroutine.activity, this@MainActivityHideCoroutine.activity.currentTab)
        }
    }
}
