/*
 * Sends one chat request on the stream (ChatStreamClient) and hands the whole reply to onReply
 * once the stream is done, or null when it fails.
 */
package app.user

class ChatSender {

    fun send(type: Int, id: Int, query: String, sceneId: Int, regenerate: Boolean, onReply: (String?) -> Unit) {
        val reply = StringBuilder()
        ChatStreamClient().connect(type, id, query, sceneId, regenerate) { result ->
            when (result) {
                is ChatResult.Response -> reply.append(result.data)
                ChatResult.Done -> onReply(reply.toString())
                is ChatResult.Error -> onReply(null)
                ChatResult.Loading -> Unit
            }
        }
    }
}
