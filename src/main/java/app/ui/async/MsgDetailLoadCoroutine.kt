/*
 * Requests the detail of the referenced message, and does nothing when the reference or its id is
 * null.
 */
package app.ui.async

import app.net.ApiProvider
import com.weldetra.stargirl.data.MsgCenter
import kotlin.jvm.internal.Ref

internal suspend fun MsgDetailLoadCoroutine(msgRef: Ref.ObjectRef<MsgCenter?>) {
    msgRef.element?.id?.let { id ->
        ApiProvider.mainApi.getMessageDetail(mapOf("id" to id))
    }
}
