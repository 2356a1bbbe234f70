/*
 * Posted on EventBus when a moment task starts (isInline true) and when its images are ready.
 */
package app.viewmodel

data class MomentTaskEvent(val botId: Int, val taskId: Int, val isInline: Boolean)
