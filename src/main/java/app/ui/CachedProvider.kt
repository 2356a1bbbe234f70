package app.ui

import kotlin.jvm.internal.Lambda
import service.ServiceHub

/**
 * 全局缓存访问提供者
 */
class CachedProvider : Lambda<Any?>(0), () -> Any? {
    
    override fun invoke(): Any? {
        // Looked up on each call, never stored in this provider.
        return ServiceHub.instance.cache
    }
    
    companion object {
        @JvmField
        val instance = CachedProvider()
    }
}
