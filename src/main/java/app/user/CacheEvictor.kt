/*
 * When invoked with Unit, removes one download key from both ChatHisHelper collections so that
 * neither keeps an entry for it.
 */
package app.user

/**
 * 下载任务清理操作。
 *
 * 从共享的下载缓存和下载集合中移除对应的任务。
 *
 * @param key 下载任务的键
 */
class CacheEvictor(
    private val key: Int,
) : Function1<Unit, Unit> {
    /**
     * 移除 [key] 对应的下载记录。
     */
    override fun invoke(unit: Unit) {
        ChatHisHelper.downloads.remove(key)
        ChatHisHelper.downloadChannel.tryEmit(key)
    }
}
