/*
 * Room DAO for RoleCache rows keyed by cache_id: a suspend insert, a suspend one-shot lookup, a
 * Flow that emits the row again on each table change, and a blocking count.
 */
package app.cache.role

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldetra.stargirl.cache.role.RoleCache
import kotlinx.coroutines.flow.Flow

/**
 * Access to the RoleCache table of RoleCacheDb; RoleCacheDaoImpl implements it.
 */
@Dao
interface RoleCacheDao {
    /**
     * REPLACE makes a second insert with the same key overwrite the stored profile instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(roleCache: RoleCache)

    @Query("select * from RoleCache where cache_id=:id")
    suspend fun getByCacheId(id: String): RoleCache?

    @Query("select * from RoleCache where cache_id=:id")
    fun observeByCacheId(id: String): Flow<RoleCache?>

    /**
     * Not suspend, so the query runs on the caller's thread; it gives 0 when no row has the key.
     */
    @Query("select count(id) from RoleCache where cache_id=:id")
    fun countByCacheId(id: String): Int
}
