/*
 * Update handed to RoleCacheStore.updateProfile for a role already cached: the chat-list row's
 * name, avatar, background and collect flag are written into the cached entry.
 */
package app.viewmodel

import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.data.ChattingMsg

class RoleCacheUpdate(val isRemote: Boolean, val role: ChattingMsg) : (RoleCache) -> Unit {
    override fun invoke(cache: RoleCache) {
        cache.name = role.name
        cache.avatar = role.avatar.url
        cache.background = role.backgroundImg
        cache.isCollect = if (role.isCollect) 1 else 0
    }
}
