/*
 * Implements RoleCacheDao on a Room database, reading and writing RoleCache rows keyed by the
 * cache_id column. Inserts go through insertAdapter inside a write transaction run by
 * CoroutinesRoom. Reads bind cache_id into a pooled RoomSQLiteQuery, map only the first matching
 * row into a RoleCache and return null when nothing matches. getByCacheId runs once as a suspend
 * call, observeByCacheId re-runs the same mapping each time the RoleCache table changes, and
 * countByCacheId blocks the calling thread. The card_list column is stored as a string and turned
 * into a List by RoleCacheConverters when rows are read.
 */
package app.cache.role;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.weldetra.stargirl.cache.role.RoleCache;
import com.weldetra.stargirl.cache.role.RoleCacheDb;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RoleCacheDaoImpl implements RoleCacheDao {
    /**
     * Shared by every query and by the insert adapter; the constructor passes in a RoleCacheDb, so
     * this is that same database.
     */
    public final RoomDatabase database;

    /**
     * Handles the actual row write for insert(); it is built with this DAO and the database, so it
     * must be created after the database field is set.
     */
    public final RoleCacheInsertAdapter insertAdapter;
    /**
     * Holds the RoleCacheConverters instance that both read paths reference before calling the
     * static toList on the card_list string.
     */
    public final RoleCacheConverters converters = new RoleCacheConverters();

    public RoleCacheDaoImpl(@NonNull RoleCacheDb roleCacheDb) {
        this.database = roleCacheDb;
        this.insertAdapter = new RoleCacheInsertAdapter(this, roleCacheDb);
    }

    @Override
    public final Object insert(final RoleCache roleCache, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                RoleCacheDaoImpl roleCacheDaoImpl = RoleCacheDaoImpl.this;
                RoomDatabase roomDatabase = roleCacheDaoImpl.database;
                // The write is wrapped in an explicit transaction, so a failure inside the adapter
                // leaves no partial change behind.
                roomDatabase.beginTransaction();
                try {
                    roleCacheDaoImpl.insertAdapter.insert(roleCache);
                    // Without this call endTransaction in the finally block rolls the insert back
                    // instead of committing it.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // The true flag asks Room to run the callable as a write transaction on its transaction
        // executor rather than on the caller's thread.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getByCacheId(String str, Continuation<? super RoleCache> continuation) {
        // The second argument is the number of bind slots; the single ? is filled by bindString at
        // index 1, which is 1-based.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from RoleCache where cache_id=?", 1);
        acquire.bindString(1, str);
        // The signal lets Room abort the running SQLite query if the calling coroutine is
        // cancelled.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        Callable<RoleCache> callable = new Callable<RoleCache>() {
            @Override
            @Nullable
            public final RoleCache call() throws Exception {
                RoomDatabase roomDatabase = RoleCacheDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                // Passing false means the cursor is used directly rather than copied into memory
                // before reading.
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, createCancellationSignal);
                try {
                    // Each lookup throws if the column is absent from the result, so a schema
                    // without any of these columns fails here rather than reading a wrong index.
                    int indexOfCacheId = CursorUtil.getColumnIndexOrThrow(query, "cache_id");
                    int indexOfAvatar = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int indexOfIntimacyValue = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int indexOfCanGetImage = CursorUtil.getColumnIndexOrThrow(query, "can_get_image");
                    int indexOfScenario = CursorUtil.getColumnIndexOrThrow(query, "scenario");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int indexOfCardNum = CursorUtil.getColumnIndexOrThrow(query, "card_num");
                    int indexOfPersonality = CursorUtil.getColumnIndexOrThrow(query, "personality");
                    int indexOfPoint = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int indexOfGender = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int indexOfIsCollect = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                    int indexOfBackgroundImg = CursorUtil.getColumnIndexOrThrow(query, "background_img");
                    int indexOfChatMode = CursorUtil.getColumnIndexOrThrow(query, "chat_mode");
                    int indexOfChatName = CursorUtil.getColumnIndexOrThrow(query, "chat_name");
                    int indexOfChatGender = CursorUtil.getColumnIndexOrThrow(query, "chat_gender");
                    int indexOfChatDec = CursorUtil.getColumnIndexOrThrow(query, "chat_dec");
                    int indexOfUserName = CursorUtil.getColumnIndexOrThrow(query, "user_name");
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int indexOfTagList = CursorUtil.getColumnIndexOrThrow(query, "tag_list");
                    int indexOfUnlockCardNum = CursorUtil.getColumnIndexOrThrow(query, "unlock_card_num");
                    int indexOfAllCardNum = CursorUtil.getColumnIndexOrThrow(query, "all_card_num");
                    int indexOfCardList = CursorUtil.getColumnIndexOrThrow(query, "card_list");
                    RoleCache roleCache = null;
                    // Only the first row is read; with no rows roleCache stays null, and extra
                    // rows with the same cache_id are ignored.
                    if (query.moveToFirst()) {
                        String cacheId = query.getString(indexOfCacheId);
                        String avatar = query.getString(indexOfAvatar);
                        int id = query.getInt(indexOfId);
                        int intimacyValue = query.getInt(indexOfIntimacyValue);
                        boolean canGetImage = false;
                        // Booleans are stored as integers, so any non-zero value counts as true;
                        // for example a stored 1 or 2 gives true and 0 gives false.
                        if (query.getInt(indexOfCanGetImage) != 0) {
                            canGetImage = true;
                        }
                        String scenario = query.getString(indexOfScenario);
                        String name = query.getString(indexOfName);
                        int cardNum = query.getInt(indexOfCardNum);
                        String personality = query.getString(indexOfPersonality);
                        int point = query.getInt(indexOfPoint);
                        int gender = query.getInt(indexOfGender);
                        int isCollect = query.getInt(indexOfIsCollect);
                        String backgroundImg = query.getString(indexOfBackgroundImg);
                        boolean chatMode;
                        // Same integer-to-boolean rule as can_get_image: non-zero means true.
                        if (query.getInt(indexOfChatMode) != 0) {
                            chatMode = true;
                        } else {
                            chatMode = false;
                        }
                        String chatName = query.getString(indexOfChatName);
                        int chatGender = query.getInt(indexOfChatGender);
                        String chatDec = query.getString(indexOfChatDec);
                        String userName = query.getString(indexOfUserName);
                        int userId = query.getInt(indexOfUserId);
                        String tagList = query.getString(indexOfTagList);
                        int unlockCardNum = query.getInt(indexOfUnlockCardNum);
                        int allCardNum = query.getInt(indexOfAllCardNum);
                        String cardList = query.getString(indexOfCardList);
                        RoleCacheDaoImpl.this.converters.getClass();
                        // The stored card_list text is turned back into a list here; a null column
                        // value is passed to toList unchanged.
                        List cards = RoleCacheConverters.toList(cardList);
                        roleCache = new RoleCache(cacheId, avatar, id, intimacyValue, canGetImage, scenario, name, cardNum, personality, point, gender, isCollect, backgroundImg, chatMode, chatName, chatGender, chatDec, userName, userId, tagList, unlockCardNum, allCardNum, cards);
                    }
                    return roleCache;
                } finally {
                    // The cursor is closed before the query is released back to Room's pool, and
                    // both happen even when mapping throws.
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
        };
        // The false flag means a plain read, not a transaction; the cancellation signal created
        // above is handed to Room so cancellation reaches the query.
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, callable, continuation);
    }

    @Override
    public final Flow<RoleCache> observeByCacheId(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from RoleCache where cache_id=?", 1);
        acquire.bindString(1, str);
        Callable<RoleCache> callable = new Callable<RoleCache>() {
            @Override
            @Nullable
            public final RoleCache call() throws Exception {
                // No cancellation signal is passed here, since the flow machinery controls when
                // the callable runs.
                Cursor query = DBUtil.query(RoleCacheDaoImpl.this.database, acquire, false, null);
                try {
                    int indexOfCacheId = CursorUtil.getColumnIndexOrThrow(query, "cache_id");
                    int indexOfAvatar = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int indexOfIntimacyValue = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int indexOfCanGetImage = CursorUtil.getColumnIndexOrThrow(query, "can_get_image");
                    int indexOfScenario = CursorUtil.getColumnIndexOrThrow(query, "scenario");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int indexOfCardNum = CursorUtil.getColumnIndexOrThrow(query, "card_num");
                    int indexOfPersonality = CursorUtil.getColumnIndexOrThrow(query, "personality");
                    int indexOfPoint = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int indexOfGender = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int indexOfIsCollect = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                    int indexOfBackgroundImg = CursorUtil.getColumnIndexOrThrow(query, "background_img");
                    int indexOfChatMode = CursorUtil.getColumnIndexOrThrow(query, "chat_mode");
                    int indexOfChatName = CursorUtil.getColumnIndexOrThrow(query, "chat_name");
                    int indexOfChatGender = CursorUtil.getColumnIndexOrThrow(query, "chat_gender");
                    int indexOfChatDec = CursorUtil.getColumnIndexOrThrow(query, "chat_dec");
                    int indexOfUserName = CursorUtil.getColumnIndexOrThrow(query, "user_name");
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int indexOfTagList = CursorUtil.getColumnIndexOrThrow(query, "tag_list");
                    int indexOfUnlockCardNum = CursorUtil.getColumnIndexOrThrow(query, "unlock_card_num");
                    int indexOfAllCardNum = CursorUtil.getColumnIndexOrThrow(query, "all_card_num");
                    int indexOfCardList = CursorUtil.getColumnIndexOrThrow(query, "card_list");
                    RoleCache roleCache = null;
                    // As in getByCacheId, only the first row is mapped and an empty result emits
                    // null.
                    if (query.moveToFirst()) {
                        String cacheId = query.getString(indexOfCacheId);
                        String avatar = query.getString(indexOfAvatar);
                        int id = query.getInt(indexOfId);
                        int intimacyValue = query.getInt(indexOfIntimacyValue);
                        boolean canGetImage = false;
                        if (query.getInt(indexOfCanGetImage) != 0) {
                            canGetImage = true;
                        }
                        String scenario = query.getString(indexOfScenario);
                        String name = query.getString(indexOfName);
                        int cardNum = query.getInt(indexOfCardNum);
                        String personality = query.getString(indexOfPersonality);
                        int point = query.getInt(indexOfPoint);
                        int gender = query.getInt(indexOfGender);
                        int isCollect = query.getInt(indexOfIsCollect);
                        String backgroundImg = query.getString(indexOfBackgroundImg);
                        boolean chatMode;
                        if (query.getInt(indexOfChatMode) != 0) {
                            chatMode = true;
                        } else {
                            chatMode = false;
                        }
                        String chatName = query.getString(indexOfChatName);
                        int chatGender = query.getInt(indexOfChatGender);
                        String chatDec = query.getString(indexOfChatDec);
                        String userName = query.getString(indexOfUserName);
                        int userId = query.getInt(indexOfUserId);
                        String tagList = query.getString(indexOfTagList);
                        int unlockCardNum = query.getInt(indexOfUnlockCardNum);
                        int allCardNum = query.getInt(indexOfAllCardNum);
                        String cardList = query.getString(indexOfCardList);
                        RoleCacheDaoImpl.this.converters.getClass();
                        roleCache = new RoleCache(cacheId, avatar, id, intimacyValue, canGetImage, scenario, name, cardNum, personality, point, gender, isCollect, backgroundImg, chatMode, chatName, chatGender, chatDec, userName, userId, tagList, unlockCardNum, allCardNum, RoleCacheConverters.toList(cardList));
                    }
                    return roleCache;
                } finally {
                    // Only the cursor is closed here; the bound query must stay usable for the
                    // next re-run of this callable.
                    query.close();
                }
            }

            // The query is re-run on every emission, so it is released only when the callable is collected
            @Override
            public final void finalize() {
                acquire.release();
            }
        };
        // The table name list tells Room which invalidations trigger a new query; writes to other
        // tables do not cause an emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"RoleCache"}, callable);
    }

    @Override
    public final int countByCacheId(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(id) from RoleCache where cache_id=?", 1);
        acquire.bindString(1, str);
        RoomDatabase roomDatabase = this.database;
        // Fails fast when called from inside a suspending transaction, where a blocking query on
        // this thread is not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // A count query yields one row, so the 0 fallback only covers a cursor with no rows.
            if (query.moveToFirst()) {
                return query.getInt(0);
            }
            return 0;
        } finally {
            query.close();
            // The query is released after the cursor closes, whether the count was read or an
            // exception was thrown.
            acquire.release();
        }
    }
}
