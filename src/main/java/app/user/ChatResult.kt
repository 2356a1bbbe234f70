/*
 * States that a chat stream reports to its callback: loading, finished, an error with a code, or
 * one text chunk.
 */
package app.user

sealed class ChatResult {
    object Loading : ChatResult()
    object Done : ChatResult()
    data class Error(val code: Int, val message: String) : ChatResult()
    data class Response(val data: String) : ChatResult()
}
