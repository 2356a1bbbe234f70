/*
 * Implements the chat message cache's data access on Room. Every operation is handed to
 * CoroutinesRoom.execute with the caller's continuation, and the result comes back through that
 * continuation. Writes pass true and wrap their SQL in beginTransaction, setTransactionSuccessful
 * and endTransaction, so a thrown exception rolls the change back. Single-row updates and deletes
 * borrow a compiled statement from one of the SharedSQLiteStatement fields and return it
 * afterward. Reads bind a pooled RoomSQLiteQuery and release it after closing the cursor.
 * getRecentMessages hands its row mapping to ChatMessageListQuery, which reads this object's __db.
 */
package app.chatcache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.stargirl.cache.chat.CacheMessage;
import com.weldetra.stargirl.cache.chat.ChatMsgDb;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDaoImpl implements ChatMessageDao {
  // Database every operation runs against; the insertion adapter and statement holders below are
  // all built on this same instance.
  public final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE and serves both insert and insertAll.
  public final CacheMessageInsertionAdapter __insertionAdapterOfCacheMessage;

  // Each statement holder keeps one compiled SQL statement that acquire lends out and release
  // hands back, so the same update or delete text is reused across calls.
  public final DeleteByIdStatement __deleteByIdStatement;

  public final ClearQuestionStatement __clearQuestionStatement;

  public final ClearReplyStatement __clearReplyStatement;

  public final DeleteByBotIdStatement __deleteByBotIdStatement;

  // All helpers are created once here and reused for the life of this DAO.
  public ChatMessageDaoImpl(@NonNull final ChatMsgDb __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheMessage = new CacheMessageInsertionAdapter(__db);
    this.__deleteByIdStatement = new DeleteByIdStatement(__db);
    this.__clearQuestionStatement = new ClearQuestionStatement(__db);
    this.__clearReplyStatement = new ClearReplyStatement(__db);
    this.__deleteByBotIdStatement = new DeleteByBotIdStatement(__db);
  }

  @Override
  public Object insert(final CacheMessage message, final Continuation<? super Unit> arg1) {
    // True tells Room the callable writes, and the explicit transaction inside makes the insert
    // all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because the SQL is INSERT OR REPLACE, a message whose id is already stored overwrites
          // that row instead of failing.
          __insertionAdapterOfCacheMessage.insert(message);
          // Without this mark, endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed for this call only; the outer finally returns it even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Deletes zero or one row; an id that is not stored is not an error, and the empty
            // change still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteByIdStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  // Blanks the question text to an empty string rather than deleting the row, so getRecentMessages
  // drops the row only once reply is empty as well.
  @Override
  public Object clearQuestion(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __clearQuestionStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __clearQuestionStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  // Mirror of clearQuestion for the reply column; after clearing both on id 7, row 7 stays stored
  // but no longer appears in getRecentMessages.
  @Override
  public Object clearReply(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __clearReplyStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __clearReplyStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  // Removes every row for the bot in one statement, whatever its scenario_id; a botId with no rows
  // commits without changes.
  @Override
  public Object deleteByBotId(final int botId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteByBotIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, botId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteByBotIdStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getById(final int id, final Continuation<? super CacheMessage> arg1) {
    final String _sql = "select * from cachemessage where id=?";
    // Taken from Room's query pool with one argument slot; the finally inside the callable
    // releases it after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets the read be aborted if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False marks this as a plain read with no surrounding transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheMessage>() {
      @Override
      @Nullable
      public CacheMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are resolved by name once, so a table missing any of these columns
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfIntimacyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_value");
          final int _cursorIndexOfSurplus = CursorUtil.getColumnIndexOrThrow(_cursor, "surplus");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final CacheMessage _result;
          // Only the first row is mapped; when nothing matches, the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCardId;
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
            final int _tmpBotId;
            _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpReply;
            _tmpReply = _cursor.getString(_cursorIndexOfReply);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmpUnlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnlock);
            // SQLite stores this flag as an integer, so any nonzero value reads as true: 1 gives
            // true, 0 gives false.
            _tmpUnlock = _tmp != 0;
            final int _tmpPoint;
            _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            final int _tmpIntimacyValue;
            _tmpIntimacyValue = _cursor.getInt(_cursorIndexOfIntimacyValue);
            final int _tmpSurplus;
            _tmpSurplus = _cursor.getInt(_cursorIndexOfSurplus);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            _result = new CacheMessage(_tmpMessageId,_tmpCardId,_tmpBotId,_tmpQuestion,_tmpReply,_tmpType,_tmpUnlock,_tmpPoint,_tmpIntimacyValue,_tmpSurplus,_tmpScenarioId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<CacheMessage> messages,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so if any row fails none are kept, and an empty
        // list commits nothing. Two entries with the same id leave only the later one, since each
        // insert replaces.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCacheMessage.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getRecentMessages(final int botId, final int beforeId, final int scenarioId,
      final Continuation<? super List<CacheMessage>> arg3) {
    // Returns at most 10 rows older than beforeId, newest first, skipping rows whose question and
    // reply are both empty. Example: botId 5, scenarioId 2, beforeId 100, with ids 95 to 99 stored
    // and 98 cleared on both texts, yields 99, 97, 96, 95.
    final String _sql = "select * from cachemessage where bot_id=? and scenario_id =? and id<? and (question != '' OR reply != '') order by id DESC limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bound in the order of the placeholders: bot_id, scenario_id, id
    int _argIndex = 1;
    _statement.bindLong(_argIndex, botId);
    // scenarioId is the method's third argument but fills the second placeholder, while beforeId
    // does the reverse.
    _argIndex = 2;
    _statement.bindLong(_argIndex, scenarioId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, beforeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Mapping and the release of _statement both happen inside ChatMessageListQuery.call, so this
    // method must not touch _statement afterward.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ChatMessageListQuery(this, _statement, _cancellationSignal), arg3);
  }
}
