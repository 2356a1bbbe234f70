/*
 * Runs an already bound RoomSQLiteQuery against the DAO's database and maps each returned row to a
 * CacheMessage, in the order the SQL produced. getRecentMessages builds and binds the query, then
 * passes this object to CoroutinesRoom.execute, which invokes call. The query is released at the
 * end of call, so each instance serves a single execution.
 */
package app.chatcache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.weldetra.stargirl.cache.chat.CacheMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatMessageListQuery implements Callable<List<CacheMessage>> {
  /**
   * Held only to reach its __db for running the query.
   */
  public final ChatMessageDaoImpl dao;

  /**
   * Bound by the caller; ownership passes here, and call releases it.
   */
  public final RoomSQLiteQuery statement;

  private final CancellationSignal cancellationSignal;

  public ChatMessageListQuery(ChatMessageDaoImpl dao,
      RoomSQLiteQuery statement, CancellationSignal cancellationSignal) {
    this.dao = dao;
    this.statement = statement;
    this.cancellationSignal = cancellationSignal;
  }

  @NonNull
  @Override
  public final List<CacheMessage> call() throws Exception {
    // Opens the cursor directly; the column positions below are looked up once and reused for
    // every row.
    final Cursor _cursor = DBUtil.query(dao.__db, this.statement, false, cancellationSignal);
    try {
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
      // Presized from the row count; with no matching rows the list stays empty and is returned
      // instead of null.
      final List<CacheMessage> _result = new ArrayList<CacheMessage>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once in query order,
      // which is id descending for getRecentMessages.
      while(_cursor.moveToNext()) {
        final CacheMessage _item;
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
        // Stored integer to boolean: any nonzero value is true.
        _tmpUnlock = _tmp != 0;
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        final int _tmpIntimacyValue;
        _tmpIntimacyValue = _cursor.getInt(_cursorIndexOfIntimacyValue);
        final int _tmpSurplus;
        _tmpSurplus = _cursor.getInt(_cursorIndexOfSurplus);
        final int _tmpScenarioId;
        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
        _item = new CacheMessage(_tmpMessageId,_tmpCardId,_tmpBotId,_tmpQuestion,_tmpReply,_tmpType,_tmpUnlock,_tmpPoint,_tmpIntimacyValue,_tmpSurplus,_tmpScenarioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is always closed and the pooled query
      // returned.
      _cursor.close();
      this.statement.release();
    }
  }
}
