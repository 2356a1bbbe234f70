/*
 * Converts one chat message into a role cache entry and inserts it into the role cache database.
 */
package app.viewmodel

import com.weldetra.stargirl.cache.role.RoleCacheDb
import com.weldetra.stargirl.data.ChattingMsg

class UpdateRoleCache(
    private val msg: ChattingMsg
) {
    /**
     * 挂起函数，用于使用 message 缓存更新角色缓存
     */
    suspend fun update() {
        val cache = msg.toRoleCache()
        RoleCacheDb.RoleCacheDbHolder.dao.insert(cache)
    }
}
