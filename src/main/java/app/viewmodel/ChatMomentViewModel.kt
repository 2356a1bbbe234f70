/*
 * Requests moment image generation from the recorded chat messages and publishes the results or
 * task counts through shared flows. The generation and moment flows buffer up to ten lists each,
 * and emitters suspend when full. The task count flow has no buffer at all.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.chat.ChatMessage.SendText
import app.core.AppContext
import app.ktx.showToast
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.ChatMoment
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.data.MomentRsp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatMomentViewModel : ViewModel() {
    val startGenFlow = MutableSharedFlow<MomentRsp>(0, 10, BufferOverflow.SUSPEND)
    val momentFlow = MutableSharedFlow<List<MomentImgBean>>(0, 10, BufferOverflow.SUSPEND)
    val taskCountFlow = MutableSharedFlow<Int>(0, 0, BufferOverflow.SUSPEND)
    suspend fun startGen(role_id: Int) {
        // Each record becomes a ChatMoment with its content and id. The type is 1 for messages the
        // user sent and 2 for all others.
        val chatList = SearchSharedState.recentItems.map {
            ChatMoment(it.getContent(), it.getId(), if (it is SendText) 1 else 2)
        }
        val data = mapOf(
            "role_id" to role_id,
            "chat_content" to chatList,
            "style" to 0,
            "num" to 2
        )

        // A thrown exception other than cancellation and a response without data both end in the same server-error toast,
        // and in both cases nothing is emitted.
        runCatching {
            val response = ApiProvider.mainApi.postMomentImage(data)
            
            response.data?.let {
                this@ChatMomentViewModel.startGenFlow.emit(it)
            } ?: showToast(AppContext.app.getString(R.string.server_error))
        }.onFailure {
            if (it is CancellationException) throw it
            showToast(AppContext.app.getString(R.string.server_error))
        }
    }
}
