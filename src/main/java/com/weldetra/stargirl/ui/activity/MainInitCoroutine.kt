/*
 * After 800 ms, hides createLayout and reselects the current tab.
 */
package com.weldetra.stargirl.ui.activity

import androidx.core.view.isVisible
import kotlinx.coroutines.delay

suspend fun MainActivity.initMainActivity() {
    delay(800)

    binding.createLayout.isVisible = false

    MainActivity.consume(this, currentTab)
}
