/*
 * Holds a bot draft being created or edited and sends it to the server. cacheFlow watches the
 * locally cached draft for botId and hands each value to a CreateCacheCollector built with this
 * view model. submit() works on the mutable draft in order: it checks for a scenario, fills
 * firstMessage and scenario, uploads the avatar, then the photos, and calls create or update. It
 * deletes the local cache only after all of that succeeds.
 */
package app.viewmodel

import android.net.Uri
import app.base.PagingViewModel
import app.ktx.showResToast
import app.net.ApiProvider
import app.net.uploadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.database.create.CreateBotDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class SubmitBotViewModel(
    val botId: Int
) : PagingViewModel() {

    /**
     * Starts as an empty cache keyed by botId, and submit() mutates it in place.
     */
    var draft = CreateJalroRex(cacheId = botId)

    /**
     * submit() sends the number of cards that already have a url here, before any photo upload.
     */
    val cardCountFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val cacheFlow by lazy {
        CreateBotDatabase.createBotDao()
            .observeCache(botId)
            .onEach(CreateCacheCollector(this)::invoke)
    }

    /**
     * Only an avatar that is set and doesn't start with "http" is treated as a local file and
     * uploaded. Any failure is swallowed, which leaves the local path in place so that submit()
     * rejects it.
     */
    suspend fun uploadAvatar() {
        if (!draft.avatar.isNullOrEmpty() && !draft.avatar.startsWith("http")) {
            runCatching {
                val uri = Uri.fromFile(File(draft.avatar))
                draft.avatar = uploadImage(uri)
            }
        }
    }

    /**
     * Any exception thrown anywhere in these steps makes the result false, so a failed network
     * call leaves the local cache in place.
     */
    suspend fun submit(): Boolean = runCatching {
        if (draft.firstMessage.isNullOrEmpty() && draft.scenarioList.isEmpty()) {
            showResToast(R.string.at_least_scene)
            return@runCatching false
        }

        //如果选择不为空，就使用选择的第一mes作为firstMes
        draft.scenarioList.firstOrNull { it.scenarioId != -1 }?.let { scen ->
            draft.firstMessage = scen.firstMsg
            draft.scenario = scen.scenario
        }

        //如果第一部分为空白Message，就从创建场景中拿取
        //否则取列表第一个
        if (draft.firstMessage.isEmpty() || draft.scenario.isEmpty()) {
            // Runs when either field is still empty. It prefers a scenario whose id isn't -1 and
            // otherwise takes the first entry, so a list holding only a -1 entry still supplies
            // both fields.
            val scen = draft.scenarioList.firstOrNull {
                it.scenarioId != -1
            } ?: draft.scenarioList.firstOrNull()
            if (scen == null) {
                showResToast(R.string.at_least_scene)
                return@runCatching false
            }
            draft.firstMessage = scen.firstMsg
            draft.scenario = scen.scenario
            // filterNot compares by equality, so every entry equal to the chosen scenario is
            // removed and it isn't also sent in scenario_list.
            draft.scenarioList = draft.scenarioList
                .filterNot { it == scen }
        }

        cardCountFlow.emit(draft.cardList.count { it.url.isNotEmpty() })
        uploadAvatar()
        // An avatar that is empty or still a local path means the upload failed or there was no
        // avatar.
        if (draft.avatar.isEmpty() || !draft.avatar.startsWith("http")) {
            showResToast(R.string.upload_avatar_failed)
            return@runCatching false
        }
        withContext(Dispatchers.IO) {
            UploadPhotoCoroutine(viewModel = this@SubmitBotViewModel).invoke()
        }

        // After the photo step, any card still without a url counts as a failed upload.
        if (draft.cardList.any { it.url.isEmpty() }) {
            showResToast(R.string.upload_photo_failed)
            return@runCatching false
        }
        // A createId above -1 marks an existing bot, which is updated with its id; otherwise the
        // bot is created with a null id.
        if (draft.createId > -1) {
            ApiProvider.mainApi.updateBot(buildParams(true) as Map<String, Any>)
        } else {
            ApiProvider.mainApi.createBot(buildParams(false) as Map<String, Any>)
        }
        CreateBotDatabase.createBotDao()
            .deleteCache(draft.cacheId)
        return@runCatching true
    }.getOrDefault(false)

    /**
     * Booleans become numbers: nsfw gives 1 or 0, and isPublic gives 1, otherwise 2. Tags
     * ["a","b"] become "a,b", and scenarios with id -1 are dropped.
     */
    fun buildParams(isEdit: Boolean): Map<String, Any?> {
        return mapOf(
            "id" to if (isEdit) draft.createId else null,
            "name" to draft.nickName,
            "avatar" to draft.avatar,
            "gender" to draft.gender,
            "nsfw" to if (draft.nsfw) 1 else 0,
            "privacy" to if (draft.isPublic) 1 else 2,
            "chat_example" to draft.chatExample,
            "scenario" to draft.scenario,
            "introduction" to draft.introduction,
            "description" to draft.description,
            "search_tag" to draft.searchTags.joinToString(separator = ","),
            "card_list" to draft.cardList,
            "first_message" to draft.firstMessage,
            "category" to draft.category,
            "scenario_list" to draft.scenarioList.filterNot { it.scenarioId == -1 },
        )
    }

    // Names the preview screen and its helpers use for the draft and its submit.
    val cache get() = draft
    val cacheId get() = botId
    val uiState = lazy { cacheFlow }
    suspend fun confirmLeave() = submit()
}
