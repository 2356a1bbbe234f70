/*
 * Writes the message's role cache form into the role cache database through insert (replacing).
 */
package app.viewmodel

import com.weldetra.stargirl.cache.role.RoleCacheDb
import com.weldetra.stargirl.data.ChattingMsg

suspend fun ChattingMsg.updateRoleCache() {
    RoleCacheDb.RoleCacheDbHolder.dao
        .insert(this.toRoleCache())
}
