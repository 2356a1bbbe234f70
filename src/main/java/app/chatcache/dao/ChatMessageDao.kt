/*
 * Room DAO for cached chat messages keyed by id: single and batch inserts that overwrite by id,
 * deletes by message or by bot, blanking of one side of a message, and the paged history query.
 */
package app.chatcache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldetra.stargirl.cache.chat.CacheMessage

/**
 * Access to the CacheMessage table of ChatMsgDb; ChatMessageDaoImpl implements it.
 */
@Dao
interface ChatMessageDao {
    /**
     * REPLACE lets RoleCacheStore.markMessagesRead write back a changed message by inserting it
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: CacheMessage)

    @Query("delete from cachemessage where id=:id")
    suspend fun deleteById(id: Int)

    /**
     * Blanks the question but keeps the row; once both sides are blank, getRecentMessages no
     * longer returns it.
     */
    @Query("update cachemessage set question='' where id=:id")
    suspend fun clearQuestion(id: Int)

    @Query("update cachemessage set reply='' where id=:id")
    suspend fun clearReply(id: Int)

    @Query("delete from cachemessage where bot_id=:botId")
    suspend fun deleteByBotId(botId: Int)

    @Query("select * from cachemessage where id=:id")
    suspend fun getById(id: Int): CacheMessage?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(messages: List<CacheMessage>)

    /**
     * The question/reply filter skips rows blanked on both sides. With beforeId 100, only ids 99
     * and below in that bot's scene qualify, and passing the smallest id returned fetches the next
     * older page.
     */
    @Query("select * from cachemessage where bot_id=:botId and scenario_id =:scenarioId and id<:beforeId and (question != '' OR reply != '') order by id DESC limit 10")
    suspend fun getRecentMessages(botId: Int, beforeId: Int, scenarioId: Int): List<CacheMessage>
}
