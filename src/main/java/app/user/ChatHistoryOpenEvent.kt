/*
 * Posted on the EventBus when the in-app banner opens a ready chat-history export; id is its task.
 */
package app.user

data class ChatHistoryOpenEvent(val id: Int)
