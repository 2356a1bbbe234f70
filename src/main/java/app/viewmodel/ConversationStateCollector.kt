/*
 * Handles each ChatResult of one streamed reply and updates the received bubble as results arrive.
 * Errors put messageText back into the bubble. Data chunks are appended to it, and Done marks it
 * editable. Each change is pushed to messageFlow, and the result is usually forwarded to
 * stateFlow. On Done it starts RefreshMessageContinuation and may request an automatic
 * translation.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.ChatMessage.ReceivedText
import app.chat.ChatMessage.SendText
import app.ktx.showToast
import app.prefs.ConfigHolder
import app.prefs.LocalData
import app.user.ChatResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ConversationStateCollector(
    private val chatItem: ReceivedText,
    private val conversationViewModel: ConversationViewModel,
    private val chatItemFlow: SendText?,
    private val messageText: String,
    private val stateFlow: MutableSharedFlow<ChatResult>,
) : (ChatResult) -> Unit {
    override fun invoke(result: ChatResult) {
        when (result) {
            is ChatResult.Error -> {
                // On any error the bubble shows messageText and not the partial stream, whatever
                // the error code.
                chatItem.content = messageText
                conversationViewModel.messageFlow.tryEmit(chatItem)

                // Code -1 shows a toast, runs the global error handler and forwards the error.
                // Code 0 only shows a toast and never reaches stateFlow. Every other code is only
                // forwarded, with no toast.
                when (result.code) {
                    -1 -> {
                        showToast(result.message)
                        ConfigHolder.events.tryEmit(result.code)
                        stateFlow.tryEmit(result)
                    }

                    0 -> {
                        showToast(result.message)
                    }

                    else -> {
                        stateFlow.tryEmit(result)
                    }

                }


            }

            is ChatResult.Response -> {
                // Example: the content is empty and the chunk is "  Hi", so the content becomes
                // "Hi". A later chunk " there" is appended untouched, which gives "Hi there".
                if (chatItem.content.isBlank()) { // 内容仍为空白时，去掉新数据首尾空白后追加
                    chatItem.content += result.data.trim()
                } else {
                    // 否则，直接追加
                    chatItem.content += result.data
                }

                conversationViewModel.messageFlow.tryEmit(chatItem)
                stateFlow.tryEmit(result)
            }

            ChatResult.Done -> {
                chatItem.showEdit = true
                conversationViewModel.messageFlow.tryEmit(chatItem)
                // The refresh is launched and not awaited, so Done reaches stateFlow before the
                // server ids are applied.
                conversationViewModel.viewModelScope.launch {
                    RefreshMessageContinuation(
                        conversationViewModel = conversationViewModel,
                        chatItem = chatItem,
                        chatItemFlow = chatItemFlow
                    ).invoke()
                }

                // Translation needs both the local setting and the server's autoTrans equal to 1.
                // A null systemInfo skips it.
                if (LocalData.autoAiTrans) {
                    if (LocalData.systemInfo?.autoTrans == 1) {
                        conversationViewModel.transMsg(chatItem)
                    }
                }
                stateFlow.tryEmit(result)
            }

            ChatResult.Loading -> {
                stateFlow.tryEmit(result)
            }
        }
    }
}
