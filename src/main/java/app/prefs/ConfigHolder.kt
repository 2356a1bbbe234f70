/*
 * Process-wide mutable flags and strings, plus an Int event flow with one buffered slot.
 */
package app.prefs

import kotlinx.coroutines.flow.MutableSharedFlow

object ConfigHolder {
    var enabled = false
    var tag = ""
    val events = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    var websiteUrl = ""
    var isConversationDialogShow = false
}
