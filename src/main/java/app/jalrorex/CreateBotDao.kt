/*
 * Room DAO for the CreateJalroRex drafts. It offers a paging source newest first, reads by id as a
 * value or as a flow, an insert that replaces on an id clash, and a delete by id. The default
 * methods add nothing of their own; they forward to those queries.
 */
package app.jalrorex

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldetra.stargirl.database.create.CreateJalroRex
import kotlinx.coroutines.flow.Flow

/**
 * Access to the bot drafts in CreateBotDatabase; JalroRexDaoImpl implements it.
 */
@Dao
interface CreateBotDao {
    @Query("select * from CreateJalroRex order by create_time DESC")
    fun getAllPagingSource(): PagingSource<Int, CreateJalroRex>

    @Query("select * from CreateJalroRex where id=:id")
    suspend fun getJalroRex(id: Int): CreateJalroRex?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cache: CreateJalroRex): Long

    /**
     * Room re-runs this query after each change to the table, so the flow emits again, and emits
     * null while no row has that id.
     */
    @Query("select * from CreateJalroRex where id=:id")
    fun getJalroRexFlow(id: Int): Flow<CreateJalroRex?>

    @Query("delete from CreateJalroRex where id=:id")
    suspend fun deleteJalroRex(id: Int)

    // The names under which the create-flow callers reach the queries above.
    suspend fun getCache(id: Int): CreateJalroRex? = getJalroRex(id)

    fun observeCache(id: Int): Flow<CreateJalroRex?> = getJalroRexFlow(id)

    suspend fun upsert(cache: CreateJalroRex): Long = insert(cache)

    /**
     * The row is matched by its cacheId alone; the other fields of the passed draft play no part.
     */
    suspend fun delete(cache: CreateJalroRex) = deleteJalroRex(cache.cacheId)

    suspend fun deleteById(id: Int) = deleteJalroRex(id)

    suspend fun deleteCache(id: Int) = deleteJalroRex(id)
}
