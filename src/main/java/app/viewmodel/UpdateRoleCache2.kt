/*
 * Writes the message's role cache form into the role cache database through upsert.
 */
package app.viewmodel

import com.weldetra.stargirl.cache.role.RoleCacheDb
import com.weldetra.stargirl.data.ChattingMsg

suspend fun ChattingMsg.updateRoleCache() {
    RoleCacheDb.getDao()
        .upsert(this.toRoleCache())
}
