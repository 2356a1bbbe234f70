/*
 * Posted on the event bus by the in-app notification button before it opens the chat history of
 * the notified conversation id.
 */
package app.user

class ChatHistoryOpenEvent(val id: Int)
