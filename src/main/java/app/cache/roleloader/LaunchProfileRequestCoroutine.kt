/*
 * Refreshes one role's cached profile. It fetches the remote data, attaches any cards to the
 * profile, writes the result under cacheKey on the IO dispatcher and, only when refresh is set,
 * passes it to onLoaded.
 */
package app.cache.roleloader

import com.weldetra.stargirl.cache.role.RoleCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchProfileRequestCoroutine(
    private val roleId: Int,
    private val cacheKey: String,
    private val refresh: Boolean,
    private val onLoaded: suspend (RoleCache) -> Unit,
) {
    suspend operator fun invoke() {
        val localProfile = RoleCacheStore.cache
        val (remoteProfile, remoteCards) = FetchRemoteDataCoroutine(roleId).invoke()

        // Without a profile nothing is stored or reported, even if cards arrived.
        remoteProfile ?: return
        val finalProfile =
            remoteCards?.let { remoteProfile.copy(cards = it) } ?: remoteProfile

        withContext(Dispatchers.IO) {
            localProfile.storeRoleCache(
                id = cacheKey,
                cache = finalProfile
            )
        }

        if (refresh) {
            onLoaded.invoke(finalProfile)
        }
    }
}
