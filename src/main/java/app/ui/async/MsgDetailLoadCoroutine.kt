/*
 * Requests the detail of the message (u/message_detail), and does nothing when the message or its
 * id is null.
 */
package app.ui.async

import app.net.ApiProvider
import com.weldetra.stargirl.data.MsgCenter

internal suspend fun MsgDetailLoadCoroutine(msg: MsgCenter?) {
    msg?.id?.let { id ->
        ApiProvider.mainApi.getMessageDetail(mapOf("id" to id))
    }
}
