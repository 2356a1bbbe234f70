/*
 * Removes an entry from the collect list. The suspend function reads the item at the given adapter
 * position and sends its id to the collect endpoint. It then flips that role's isCollect flag in
 * the cached profiles through one shared toggle, and finally reloads the list without it.
 */
package app.mycard

import app.cache.roleloader.RoleCacheStore
import app.net.ApiProvider
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.data.ChattingMsg

/**
 * 取消收藏协程实现类
 *
 * 职责：
 * - 通过 RoleFlagToggle 实现收藏状态的 Toggle 逻辑
 * - 收藏/取消收藏操作在 RoleCache 中以状态切换实现
 */
class CollectCancelCoroutine {

    /**
     * 角色标志位切换器
     *
     * 用于实现收藏和取消收藏的切换逻辑：
     * - isCollect == 0 -> isCollect = 1 (收藏)
     * - 其他值 -> isCollect = 0 (取消收藏)
     */
    class RoleFlagToggle : Function1<RoleCache, Unit> {

        companion object {
            /**
             * A single shared instance, so every caller hands the same function object to
             * updateProfile.
             */
            val toggleAction = RoleFlagToggle() as Function1<RoleCache, Unit>
        }

        override fun invoke(cacheData: RoleCache) {
            // Only 0 becomes 1; any other value, such as 1 or 2, becomes 0.
            if (cacheData.isCollect == 0) {
                cacheData.isCollect = 1
            } else {
                cacheData.isCollect = 0
            }
        }
    }

}

/**
 * 执行取消收藏操作
 *
 * @param targetFragment 收藏列表 Fragment
 * @param targetPosition 要取消收藏的列表项位置
 */
suspend fun collectCancelCoroutine(targetFragment: CollectFragment, targetPosition: Int) {
    // A null item skips the request, the cache update and the list refresh.
    val targetItem = targetFragment.adapter.peek(targetPosition)
    if (targetItem != null) {
        val requestParams = mapOf("bot_id" to targetItem.id)
        ApiProvider.mainApi.collect(requestParams) // 请求接口更新收藏状态

        val roleCache = RoleCacheStore.cache // 获取角色缓存并切换收藏状态
        RoleCacheStore.updateProfile(targetItem.id, CollectCancelCoroutine.RoleFlagToggle.toggleAction)

        targetFragment.adapter.refresh()
    }
}
