package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.PagingViewModel
import kotlinx.coroutines.launch
import app.error.AppError
import app.coroutine.launchSafely
import app.ktx.doContinuous
import app.net.ApiProvider
import com.weldetra.stargirl.data.SmartBot
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateScen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class CreateBotViewModel(val botId: Int) : PagingViewModel() {

    /** 生成消耗 */
    var cost: Int = 0

    var loadCount: Int = 0


    /** 缓存 */
    val jalroRexWatcher by lazy {
        CreateBotDatabase.dao.observeCache(cache.cacheId).onEach {
            // Null emissions are skipped so the in-memory cache survives while no row is stored
            // yet.
            if (it != null) cache = it
        }
    }

    val resultEvents = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)

    /** 数据 */
    var cache = CreateJalroRex(cacheId = botId)

    /** 消耗统计 */
    val costState = MutableStateFlow(-1)

    /** 计数 */
    val count = MutableStateFlow(0)
    val countFlow = count
    fun increment() {
        count.update { old -> old + 1 }
    }

    fun decrement() {
        // Never drops below zero: decrementing 0 leaves 0.
        count.update { old -> (old - 1).coerceAtLeast(0) }
    }

    init {
        viewModelScope.launch {
            cache = CreateBotDatabase.dao.getCache(botId) ?: cache
        }
        viewModelScope.launch {
            doContinuous {
                val data = ApiProvider.mainApi.getAiRoleInfoCost().data
                // Missing data or cost key yields 0; costState stays -1 until the first response.
                val value = if (data != null) (data.getOrDefault("cost", 0) as Number).toInt() else 0
                cost = value
                costState.update { value }
            }
        }
    }

    /** 上次智能生成是否失败 */
    var last = false

    var smartJob: Job? = null

    var pendingSmart = false
    var pendingSave = false
    var pendingLoad = false

    suspend fun saveCache() {
        CreateBotDatabase.dao.upsert(cache)
    }

    fun smartCreate() {
        // Only one generation runs at a time; calls made while it is still active are ignored.
        if (smartJob?.isActive == true) return
        val job = viewModelScope.launchSafely {
            val isSuccess = ApiProvider.mainApi.getRoleInfoByAi(
                mapOf(
                    "name" to cache.nickName,
                    "gender" to cache.gender,
                    "description" to cache.introduction,
                    "last" to last,
                )
            ).data?.get("role_detail") as SmartBot?
            if (isSuccess != null) {
                cache.apply {
                    // The generated result replaces every scenario with a single one whose id is
                    // -1.
                    scenarioList = listOf(
                        CreateScen(
                            -1,
                            isSuccess.firstMsg,
                            isSuccess.scenario
                        )
                    )
                    chatExample = isSuccess.exampleChat
                    description = isSuccess.description
                    this.introduction = isSuccess.personality
                    gender = isSuccess.gender
                    nickName = isSuccess.name
                }
                last = false
                // Saved before emitting true, so the stored row already holds the generated
                // fields.
                saveCache()
                resultEvents.tryEmit(true)
            } else {
                resultEvents.tryEmit(false)
            }
        }
        // A Silent error emits null and leaves last unchanged; any other error sets last and emits
        // false.
        job.errorHandlers.add {
            if (it !is AppError.Silent) {
                last = true
                resultEvents.tryEmit(false)
            } else {
                resultEvents.tryEmit(null)
            }
        }
        smartJob = job
    }

    /** Starts smart creation after the cost was confirmed or a retry was asked. */
    fun continueFlow(): Flow<Unit> = flow { smartCreate(); emit(Unit) }

    /** The progress dialog was closed by the user while the generation runs: the user is asked whether to stop it. */
    fun terminationFlow(): Flow<Unit> = flow { if (smartJob?.isActive == true) emit(Unit) }

    /** The stored draft as it changes; each value also replaces cache. */
    fun loadBotFlow() = jalroRexWatcher
    val cacheFlow get() = jalroRexWatcher
    val cacheFlowLazy = lazy { jalroRexWatcher }

    /** Stores the draft when a step's Next is pressed. */
    fun clickNextFlow(): Flow<Unit> = flow { saveCache(); emit(Unit) }

    // The names the description step's loader reads the stored draft under.
    val pagingEvents = lazy { jalroRexWatcher }
    val defaultCache get() = cache
    val uiState get() = jalroRexWatcher

    // The names CreateBotActivity sets the intent flags under: smart creation ends the wizard
    // early, an edit loads the stored draft, a draft opened from the list is stored again.
    var isSmartCreation by ::pendingSmart
    var isEdit by ::pendingLoad
    var fromCacheList by ::pendingSave
}
