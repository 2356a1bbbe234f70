package user

/** Posted on the event bus when a chat-history export task is cancelled; taskId is re-queried. */
class TaskCancelEvent(val taskId: Int)
