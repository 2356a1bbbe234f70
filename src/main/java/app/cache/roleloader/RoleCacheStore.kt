/*
 * Bot profiles (RoleCacheDb, mirrored in an in-memory LRU) and chat messages (ChatMsgDb) cached
 * per signed-in user; a profile's key is "<userId>:Link:<botId>".
 */
package app.cache.roleloader

import android.util.LruCache
import app.user.UserManager
import com.weldetra.stargirl.cache.chat.CacheMessage
import com.weldetra.stargirl.cache.chat.ChatMsgDb
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.cache.role.RoleCacheDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

object RoleCacheStore {
    val cache = LruCache<String, RoleCache>(50)

    // The running remote load of each key.
    val jobs: MutableMap<String, Job> = ConcurrentHashMap()

    private fun keyOf(roleId: Int) = "${UserManager.getCurrentUser()?.id}:Link:$roleId"

    private val messageDao get() = ChatMsgDb.provider.getDatabase().messageDao()

    /**
     * Calls back with the stored profile and with every later change of it, and fetches the
     * profile and its first cards from the server; forceReload also calls back with the fetched one.
     */
    fun load(scope: CoroutineScope, roleId: Int, forceReload: Boolean, callback: suspend (RoleCache) -> Unit) {
        val key = keyOf(roleId)
        scope.launch { LocalProfileObserverCoroutine(scope, key, callback).invoke() }
        jobs[key] = scope.launch { LaunchProfileRequestCoroutine(roleId, key, forceReload, callback).invoke() }
    }

    // Changes the cached profile and stores it; nothing happens when the bot was never loaded.
    suspend fun updateProfile(roleId: Int, update: RoleCache.() -> Unit) = withContext(Dispatchers.IO) {
        val key = keyOf(roleId)
        val role = cache.get(key) ?: RoleCacheDb.RoleCacheDbHolder.dao.getByCacheId(key) ?: return@withContext
        role.update()
        cache.storeRoleCache(key, role)
    }

    fun isCached(roleId: Int): Boolean {
        val key = keyOf(roleId)
        return cache.get(key) != null || RoleCacheDb.RoleCacheDbHolder.dao.countByCacheId(key) > 0
    }

    suspend fun saveMessage(message: CacheMessage) = messageDao.insert(message)

    suspend fun saveMessages(messages: List<CacheMessage>) = messageDao.insertAll(messages)

    // The 10 newest messages of the bot's scene older than beforeId, newest first.
    suspend fun loadMessages(botId: Int, beforeId: Int, sceneId: Int): List<CacheMessage> =
        messageDao.getRecentMessages(botId, beforeId, sceneId)

    // Drops a message the server has replaced by a new one or deleted.
    suspend fun refreshRoleCache(messageId: Int) = messageDao.deleteById(messageId)

    // Drops every cached message of the bot.
    suspend fun clearRoleCache(roleId: Int) = messageDao.deleteByBotId(roleId)

    suspend fun markMessagesRead(messageId: Int, update: (CacheMessage) -> Unit) {
        val message = messageDao.getById(messageId) ?: return
        update(message)
        messageDao.insert(message)
    }
}

internal suspend fun LruCache<String, RoleCache>.storeRoleCache(id: String, cache: RoleCache) {
    put(id, cache)
    RoleCacheDb.RoleCacheDbHolder.dao.insert(cache)
}
