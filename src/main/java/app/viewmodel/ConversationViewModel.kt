/*
 * Runs one bot conversation screen: on creation it starts coroutines that fetch history, counts,
 * profile data and scenarios, and subscribes to the shared ChatEvents streams. Server and cache
 * results become ChatMessage items pushed through shared flows: messageFlow for single updates,
 * batchFlow for a first history batch, characterFlow for the mutable characters object and
 * unlockedSceneFlow for scenario unlocks. A card unlock is written to the RoleCacheStore profile
 * and also broadcast on ChatEvents.cardsUnlocked. Every request reads the current scenario id from
 * LocalData, so history, paging and streaming follow the scenario chosen for this bot.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldetra.stargirl.bean.Balance
import com.weldetra.stargirl.bean.CharactersParam
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.bean.LastMsg
import com.weldetra.stargirl.bean.NetworkMessage
import com.weldetra.stargirl.cache.chat.CacheMessage
import com.weldetra.stargirl.data.ChatScene
import app.chat.ChatMessage
import app.chat.ChatMessage.CardMsg
import app.chat.ChatMessage.DeleteMsg
import app.chat.ChatMessage.LoadingMsg
import app.chat.ChatMessage.ReceivedText
import app.chat.ChatMessage.SendText
import app.chat.ChatMessage.UnlockState
import app.cache.roleloader.RoleCacheStore
import app.net.ApiProvider
import app.user.ChatEvents
import app.user.ChatResult
import app.user.ChatStreamClient
import app.user.UserManager
import app.prefs.LocalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * botId is fixed for the view model's lifetime and keys every request, cache read and cache write
 * below.
 */
class ConversationViewModel(val botId: Int) : ViewModel() {

    /**
     * One mutable instance is updated in place and re-emitted, so every emission on characterFlow
     * carries this same object.
     */
    val characters = CharactersParam()

    val typingState = DeleteMsg(-1, false)

    /**
     * replay = 1 hands the latest value to a collector that subscribes late.
     */
    val stateFlow = MutableSharedFlow<Any>(replay = 1)
    val characterFlow = MutableSharedFlow<Any>(replay = 1)
    /**
     * There is no replay, so a value emitted while nothing collects is discarded; the one extra
     * buffer slot is what lets tryEmit succeed without suspending.
     */
    val messageFlow = MutableSharedFlow<ChatMessage>(extraBufferCapacity = 1)
    val batchFlow = MutableSharedFlow<List<ChatMessage>>(replay = 1)

    val pendingMessages = arrayListOf<Chatbot>()

    /**
     * No replay and no buffer: emit suspends until every current collector has taken the value.
     */
    val sceneFlow = MutableSharedFlow<Any>()
    val unlockedSceneFlow = MutableSharedFlow<Any>()
    var scenes: List<ChatScene> = arrayListOf()

    /**
     * Each launch is independent, so their results arrive in no fixed order.
     */
    init {
        viewModelScope.launch { getConversationsCoroutine() }
        viewModelScope.launch { getFreeCount() }
        viewModelScope.launch { getFirstGems() }
        viewModelScope.launch { getChatbotInfo() }
        viewModelScope.launch { runCatching { ScenarioListJob(this@ConversationViewModel).run() } }
        getChatbotInfo()
        viewModelScope.launch { ChatEvents.lastMessage.collect { updateCharacters(it) } }
        viewModelScope.launch { ChatEvents.newMessages.collect { convertAndEmit(it) } }
    }

    /**
     * Asks the server how many new messages exist and returns at once when the count is zero or
     * missing; otherwise fetches that many, caches them and emits them as one batch.
     */
    suspend fun loadHistory(chatId: Int) {
        val newMsgParam = mapOf(
            "bot_id" to botId,
            "chat_id" to chatId,
            "scenario_id" to LocalData.getSceneId(botId)
        )
        val newMsgResp = ApiProvider.mainApi.getBotNewMessageNum(newMsgParam)
        // num is read as a Number, so a count parsed as a Double such as 3.0 still becomes 3.
        val count = newMsgResp.data?.let { (it.getOrDefault("num", 0) as Number).toInt() } ?: 0
        if (count <= 0) return

        val listParam = mapOf(
            "bot_id" to botId,
            "size" to count,
            "scenario_id" to LocalData.getSceneId(botId)
        )
        val listResp = ApiProvider.mainApi.getChatHistoryList(listParam)
        val networkList = listResp.data ?: emptyList()
        val cacheList = ArrayList<CacheMessage>()
        for (item in networkList) {
            cacheList.add(item.toCacheMessage(botId))
        }
        // GlobalScope is not cancelled with viewModelScope, so the cache save continues after the
        // view model is cleared.
        GlobalScope.launch { RoleCacheStore.saveMessages(cacheList) }
        if (cacheList.isNotEmpty()) {
            val resultList = ArrayList<ChatMessage>()
            // Walking backwards and inserting at index 0 restores forward order: for [A, B], B
            // gives [qB, rB], then A gives [qA, rA, qB, rB], each question ahead of its reply.
            for (item in cacheList.reversed()) {
                item.toReplyMessage()?.let { resultList.add(0, it) }
                item.toQuestionMessage()?.let { resultList.add(0, it) }
            }
            batchFlow.emit(resultList)
        }
    }

    // For each message the reply is emitted first, then the user's own message.
    suspend fun convertAndEmit(list: List<NetworkMessage>) {
        for (item in list) {
            val replyMsg: ChatMessage? = when {
                // An empty reply produces no message; type 0 is plain text, type 1 a card, any
                // other type nothing.
                item.reply.isEmpty() -> null
                item.type == 0 -> ReceivedText(
                    item.id, item.reply
                )
                item.type == 1 -> {
                    val unlockState = UnlockState(item.unlock, item.point, item.intimacy)
                    CardMsg(
                        item.id, item.cardId, item.reply, unlockState
                    )
                }
                else -> null
            }
            replyMsg?.let { msg ->
                messageFlow.emit(msg)
                // An unlocked card is marked unlocked in the cached profile, and its id is
                // broadcast for other listeners.
                if (msg is CardMsg && item.unlock) {
                    RoleCacheStore.updateProfile(botId) {
                        cards.firstOrNull { it.id == msg.cardId }?.apply {
                            isUnlock = true
                        }
                    }
                    ChatEvents.cardsUnlocked.emit(listOf(msg.cardId))
                }
            }
            // These pauses space out emissions, so a list of 3 items takes at least about 300 ms.
            delay(50)
            val sentMsg: ChatMessage? = when {
                item.question.isEmpty() -> null
                item.type == 0 -> SendText(item.id, item.question)
                item.type == 1 -> CardMsg(
                    item.id, item.cardId, item.question, UnlockState(item.unlock), true
                )
                else -> null
            }
            sentMsg?.let { messageFlow.emit(it) }
            delay(50)
        }
    }

    /**
     * Groups the optional sent text, its reply and the loading placeholder shown for that reply.
     */
    data class MessageContext(
        val sendMsg: SendText?,
        val receiveMsg: ReceivedText,
        val loadingMsg: LoadingMsg
    )

    /**
     * Copies the latest server state into characters, persists only the intimacy value to the
     * cached profile, then republishes characters and the balance.
     */
    suspend fun updateCharacters(msg: LastMsg) {
        characters.photoEnable = msg.canGetImage
        characters.intimacyValue = msg.intimacy
        characters.chatCount = msg.freeNum
        RoleCacheStore.updateProfile(botId) {
            intimacyValue = msg.intimacy
        }
        characterFlow.tryEmit(characters)
        UserManager.setBalance(msg.surplus)
    }

    /**
     * Regenerates a reply: a loading placeholder is emitted and the message's text, translation
     * and edit flag are cleared before streaming starts; the old text goes to the collector.
     */
    fun sendMessage(
        page: Int,
        message: ReceivedText,
        sendMsg: SendText?
    ): MutableSharedFlow<ChatResult> {
        val loadingMsg = LoadingMsg(message.id, false)
        messageFlow.tryEmit(loadingMsg)
        val previousContent = message.content
        message.content = ""
        message.translation.text = ""
        message.showEdit = false

        val sender = ChatStreamClient()
        // replay 1 plus 10 extra slots holds 11 results; with DROP_OLDEST the emitter never
        // suspends, and the oldest result is lost once the buffer overflows.
        val replyFlow = MutableSharedFlow<ChatResult>(1, 10, BufferOverflow.DROP_OLDEST)
        sender.connect(page, message.id, "", LocalData.getSceneId(botId), true,
            ConversationStateCollector(message, this, sendMsg, previousContent, replyFlow))
        return replyFlow
    }

    /**
     * Emits the message twice: once with isLoading set, then after the request with the result
     * applied, re-emitting the same object so collectors redraw it.
     */
    fun transMsg(receiveMsg: ReceivedText) {
        viewModelScope.launch {
            receiveMsg.translation.isLoading = true
            messageFlow.emit(receiveMsg)
            kotlin.runCatching {
                val resp = ApiProvider.mainApi.translateText(
                    mapOf(
                        "content" to receiveMsg.content,
                        "lang" to LocalData.language.code
                    )
                )
                (resp.data?.getOrDefault("text", "") as String?) ?: ""
            }.onSuccess { translation ->
                receiveMsg.translation.text = translation
                receiveMsg.translation.isLoading = false
                messageFlow.emit(receiveMsg)
            }.onFailure {
                // On failure the loading flag is cleared and the earlier translation text is kept.
                receiveMsg.translation.isLoading = false
                messageFlow.emit(receiveMsg)
            }
        }
    }

    /**
     * The callback fills characters from the cached profile and republishes it.
     */
    fun getChatbotInfo() {
        RoleCacheStore.load(viewModelScope, botId, false) { roleCache ->
            characters.botInfo = roleCache
            characters.intimacyValue = roleCache.intimacyValue
            characters.photoEnable = roleCache.canGetImage
            characterFlow.emit(characters)
        }
    }

    /**
     * Returns true when the purchase call succeeds, even when no balance comes back, in which case
     * nothing else is updated.
     */
    suspend fun buyCard(cardId: Int): Boolean {
        return try {
            val balance: Balance? = withContext(Dispatchers.IO) {
                ApiProvider.mainApi.buyCard(mapOf("card_id" to cardId)).data
            }
            balance?.let {
                UserManager.setBalance(it.surplus)
                RoleCacheStore.updateProfile(botId) {
                    cards.firstOrNull { card -> card.id == cardId }?.apply {
                        isUnlock = true
                    }
                }
                ChatEvents.cardsUnlocked.emit(listOf(cardId))
            }
            true
        } catch (e: Exception) {
            // A failure whose message contains "already" counts as success: the card is still
            // marked unlocked and broadcast. Any other failure returns false and changes nothing.
            if (e.message?.contains("already") == true) {
                RoleCacheStore.updateProfile(botId) {
                    cards.firstOrNull { card -> card.id == cardId }?.apply {
                        isUnlock = true
                    }
                }
                ChatEvents.cardsUnlocked.emit(listOf(cardId))
                true
            } else {
                false
            }
        }
    }

    /**
     * Reads older messages from the cache first; only an empty cache result triggers a network
     * page of 10 before lastId, which is then cached in the background.
     */
    suspend fun loadMoreMessages(lastId: Int): Pair<Boolean, MutableList<ChatMessage>> {
        val cached = RoleCacheStore.loadMessages(botId, lastId, LocalData.getSceneId(botId))
        if (cached.isEmpty()) {
            val params = mapOf(
                "bot_id" to botId,
                "size" to 10,
                "last_id" to lastId,
                "scenario_id" to LocalData.getSceneId(botId)
            )
            val resp = ApiProvider.mainApi.getChatHistoryList(params)
            val networkList = resp.data ?: emptyList()
            val cacheList = ArrayList<CacheMessage>()
            for (item in networkList) {
                cacheList.add(item.toCacheMessage(botId))
            }
            GlobalScope.launch { RoleCacheStore.saveMessages(cacheList) }
            return convertToPair(cacheList)
        }
        return convertToPair(cached)
    }

    private fun convertToPair(list: List<CacheMessage>): Pair<Boolean, MutableList<ChatMessage>> {
        // More history is available while the last loaded message has a positive id.
        val hasMore = list.isNotEmpty() && list.last().id > 0
        val result = ArrayList<ChatMessage>()
        // Unlike convertAndEmit, each item yields its question before its reply, e.g. [qA, rA, qB,
        // rB].
        for (item in list) {
            item.toQuestionMessage()?.let { result.add(it) }
            item.toReplyMessage()?.let { result.add(it) }
        }
        return Pair(hasMore, result)
    }

    /**
     * Failures are absorbed by runCatching; the scene id is emitted only when the unlock call
     * returns without throwing.
     */
    suspend fun unlockScenery(sceneId: Int) {
        kotlin.runCatching {
            ApiProvider.mainApi.unlockRoleScenario(
                mapOf(
                    "bot_id" to botId,
                    "scenario_id" to sceneId
                )
            )
            unlockedSceneFlow.emit(sceneId)
        }
    }

    /**
     * Computed on each access, so it reflects the latest scenario stored for this bot.
     */
    val sceneId: Int get() = LocalData.getSceneId(botId)

    /**
     * The same flow object as batchFlow, not a copy.
     */
    val historyFlow get() = batchFlow

    fun interface MessageDispatcher {
        fun dispatch(message: ChatMessage)
    }

    /**
     * Lets non-suspending callers publish a message; each call launches its own coroutine, which
     * is cancelled with viewModelScope.
     */
    val messageDispatcher = MessageDispatcher { message -> viewModelScope.launch { messageFlow.emit(message) } }

    fun resetChat() {
        viewModelScope.launch { ResetChatContinuation(this@ConversationViewModel).invoke() }
    }

    /**
     * The local text and the cached reply change only after the server accepts the edit; on
     * failure the message is left as it was.
     */
    fun editChat(message: ReceivedText, content: String) {
        viewModelScope.launch {
            runCatching { ApiProvider.mainApi.editChat(mapOf("id" to message.id, "reply" to content)) }.onSuccess {
                message.content = content
                messageFlow.emit(message)
                RoleCacheStore.markMessagesRead(message.id) { it.reply = content }
            }
        }
    }
}

/**
 * Deletes one chat message on the server (bot/del_one_chat) and from the message cache, then emits
 * a DeleteMsg for it on the view model's message flow and runs onDeleted when given.
 */
fun DeleteMessageBlock(
    message: ChatMessage,
    viewModel: ConversationViewModel,
    onDeleted: (() -> Unit)?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    ApiProvider.mainApi.deleteChat(mapOf("id" to message.getId(), "bot_id" to viewModel.botId))
    RoleCacheStore.refreshRoleCache(message.getId())
    viewModel.messageFlow.emit(ChatMessage.DeleteMsg(message.getId(), message is ChatMessage.SendText))
    onDeleted?.invoke()
}
