/*
 * Collects the DAO's flow for cacheKey and skips null rows. Each other row is handed to onChange
 * in a new coroutine in scope, so collection does not wait for the callback.
 */
package app.cache.roleloader

import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.cache.role.RoleCacheDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocalProfileObserverCoroutine(
    private val scope: CoroutineScope,
    private val cacheKey: String,
    private val onChange: suspend (RoleCache) -> Unit,
) {
    suspend operator fun invoke() {
        RoleCacheDb.RoleCacheDbHolder.dao.observeByCacheId(cacheKey).collect {
            it?.let { cache ->
                scope.launch { onChange.invoke(cache) }
            }
        }
    }
}
