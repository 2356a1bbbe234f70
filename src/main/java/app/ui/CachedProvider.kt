/*
 * A zero-argument function whose shared instance reads RoleCacheStore.cache on each call.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import app.cache.roleloader.RoleCacheStore

/**
 * 全局缓存访问提供者
 */
class CachedProvider : Lambda<Any?>(0), () -> Any? {
    
    override fun invoke(): Any? {
        return RoleCacheStore.cache
    }
    
    companion object {
        @JvmField
        val instance = CachedProvider()
    }
}
