/*
 * Implements the Room DAO for the CreateJalroRex table. It offers a paging source ordered by
 * create_time, a one-shot suspend lookup by id, a Flow that re-runs the lookup on every table
 * change, a suspend insert that returns the new row id, and a suspend delete by id. The suspend
 * methods wrap their work in a Callable and pass it, with the caller's Continuation, to
 * CoroutinesRoom.execute. Row mapping reads each column by name and runs the three list columns
 * through the converter fields, which the paging source also reaches through its dao reference.
 * The insertion adapter and delete statement are built once in the constructor and shared by every
 * call.
 */
package app.jalrorex;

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

import com.weldetra.stargirl.database.create.CreateJalroRex;
import com.weldetra.stargirl.database.create.CreateBotDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the CreateJalroRex table. The three converters turn the search_tag, card_list and
 * scenario_list text columns into lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalroRexDaoImpl implements CreateBotDao {
  // Database on which every query, flow and transaction below runs.
  public final RoomDatabase __db;

  // Built with a back-reference to this DAO; insert calls it inside its own transaction.
  public final JalroRexInsertionAdapter __insertionAdapterOfCreateJalroRex;

  // Reusable compiled delete; deleteJalroRex acquires it per call and always releases it in a
  // finally block.
  public final DeleteJalroRexStatement __deleteJalroRexStatement;

  // Public so that JalroRexPagingSource can reach it through its dao field when it converts rows.
  public final SearchTagConverter __searchTagConverter = new SearchTagConverter();

  public final CardListConverter __cardListConverter = new CardListConverter();

  public final ScenarioListConverter __scenarioListConverter = new ScenarioListConverter();

  public JalroRexDaoImpl(@NonNull final CreateBotDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreateJalroRex = new JalroRexInsertionAdapter(this, __db);
    new UpdateJalroRexIdStatement(__db);
    this.__deleteJalroRexStatement = new DeleteJalroRexStatement(__db);
  }

  @Override
  public JalroRexPagingSource getAllPagingSource() {
    // DESC puts the newest create_time first, which sets the page order.
    final String _sql = "select * from CreateJalroRex order by create_time DESC";
    // Zero bind arguments. The paging source adds its own LIMIT and OFFSET when it runs this query
    // for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    String _tableName = "CreateJalroRex";
    // Passing the table name lets the paging source invalidate itself whenever CreateJalroRex
    // changes.
    return new JalroRexPagingSource(this, _statement, __db, _tableName);
  }

  @Override
  public Object getJalroRex(final int id, final Continuation<? super CreateJalroRex> $result) {
    final String _sql = "select * from CreateJalroRex where id=?";
    // The query is taken from Room's pool with room for one argument; the finally block in call()
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes are 1-based, and the int id widens to a long here.
    _statement.bindLong(_argIndex, id);
    // Lets DBUtil.query abort the read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not open a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CreateJalroRex>() {
      @Override
      @Nullable
      public CreateJalroRex call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Indexes are resolved by name once before any row is read. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column, so a schema mismatch fails here
          // rather than as a bad value later.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(_cursor, "nsfw");
          final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "search_tag");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
          final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "first_message");
          final int _cursorIndexOfChatExample = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_example");
          final int _cursorIndexOfCardList = CursorUtil.getColumnIndexOrThrow(_cursor, "card_list");
          final int _cursorIndexOfCreateId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
          final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusReply = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReply");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfScenarioList = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_list");
          final CreateJalroRex _result;
          // Only the first row is mapped. With no match the method yields null, which is why
          // call() is marked @Nullable.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final boolean _tmpNsfw;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNsfw);
            // SQLite stores the flag as an integer, and any non-zero value reads as true: 1 gives
            // true, 0 gives false.
            _tmpNsfw = _tmp != 0;
            final boolean _tmpPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPublic);
            _tmpPublic = _tmp_1 != 0;
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpIntroduction;
            _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
            final List _tmpSearchTag;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSearchTag);
            // The getClass() result is discarded. The call only throws NullPointerException if the
            // field were null, since the conversion below is a static call.
            __searchTagConverter.getClass();
            _tmpSearchTag = SearchTagConverter.fromString(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpScenario;
            _tmpScenario = _cursor.getString(_cursorIndexOfScenario);
            final String _tmpFirstMessage;
            _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
            final String _tmpChatExample;
            _tmpChatExample = _cursor.getString(_cursorIndexOfChatExample);
            final List _tmpCardList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCardList);
            __cardListConverter.getClass();
            _tmpCardList = CardListConverter.fromString(_tmp_3);
            final int _tmpCreateId;
            _tmpCreateId = _cursor.getInt(_cursorIndexOfCreateId);
            final int _tmpBotId;
            _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpStatusReply;
            _tmpStatusReply = _cursor.getString(_cursorIndexOfStatusReply);
            final long _tmpCreateTime;
            // create_time is read as a long, not an int, so large timestamp values are not
            // truncated.
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final List _tmpScenarioList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfScenarioList);
            __scenarioListConverter.getClass();
            _tmpScenarioList = ScenarioListConverter.fromString(_tmp_4);
            // The arguments are positional and must follow the CreateJalroRex constructor order
            // exactly. Swapping two String or int fields would still compile.
            _result = new CreateJalroRex(_tmpId,_tmpNickName,_tmpAvatar,_tmpGender,_tmpNsfw,_tmpPublic,_tmpCategory,_tmpIntroduction,_tmpSearchTag,_tmpDescription,_tmpScenario,_tmpFirstMessage,_tmpChatExample,_tmpCardList,_tmpCreateId,_tmpBotId,_tmpStatus,_tmpStatusReply,_tmpCreateTime,_tmpScenarioList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success and on exception alike. Releasing puts the query back in the pool, so
          // this statement is used for one execution only.
          _cursor.close();
          _statement.release();
        }
      }
    }, $result);
  }

  @Override
  public Object insert(final CreateJalroRex cache, final Continuation<? super Long> $result) {
    // true asks Room to run the callable in a transaction-capable context; the explicit begin and
    // end below still bracket the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted row as reported by the adapter.
          final Long _result = __insertionAdapterOfCreateJalroRex.insertAndReturnId(cache);
          // Reached only if the insert did not throw. Otherwise endTransaction runs without
          // success and the insert is rolled back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $result);
  }

  @Override
  public Flow<CreateJalroRex> getJalroRexFlow(final int id) {
    final String _sql = "select * from CreateJalroRex where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flow re-runs call() every time CreateJalroRex changes. The bound statement is therefore
    // reused across emissions and must not be released inside call().
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CreateJalroRex"}, new Callable<CreateJalroRex>() {
      @Override
      @Nullable
      public CreateJalroRex call() throws Exception {
        // No cancellation signal is passed here, unlike getJalroRex.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(_cursor, "nsfw");
          final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "search_tag");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
          final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "first_message");
          final int _cursorIndexOfChatExample = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_example");
          final int _cursorIndexOfCardList = CursorUtil.getColumnIndexOrThrow(_cursor, "card_list");
          final int _cursorIndexOfCreateId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
          final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusReply = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReply");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfScenarioList = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_list");
          final CreateJalroRex _result;
          // Same mapping as getJalroRex. When the row for this id is absent, the callable returns
          // null for that emission.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final boolean _tmpNsfw;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNsfw);
            _tmpNsfw = _tmp != 0;
            final boolean _tmpPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPublic);
            _tmpPublic = _tmp_1 != 0;
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpIntroduction;
            _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
            final List _tmpSearchTag;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSearchTag);
            __searchTagConverter.getClass();
            _tmpSearchTag = SearchTagConverter.fromString(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpScenario;
            _tmpScenario = _cursor.getString(_cursorIndexOfScenario);
            final String _tmpFirstMessage;
            _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
            final String _tmpChatExample;
            _tmpChatExample = _cursor.getString(_cursorIndexOfChatExample);
            final List _tmpCardList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCardList);
            __cardListConverter.getClass();
            _tmpCardList = CardListConverter.fromString(_tmp_3);
            final int _tmpCreateId;
            _tmpCreateId = _cursor.getInt(_cursorIndexOfCreateId);
            final int _tmpBotId;
            _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpStatusReply;
            _tmpStatusReply = _cursor.getString(_cursorIndexOfStatusReply);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final List _tmpScenarioList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfScenarioList);
            __scenarioListConverter.getClass();
            _tmpScenarioList = ScenarioListConverter.fromString(_tmp_4);
            _result = new CreateJalroRex(_tmpId,_tmpNickName,_tmpAvatar,_tmpGender,_tmpNsfw,_tmpPublic,_tmpCategory,_tmpIntroduction,_tmpSearchTag,_tmpDescription,_tmpScenario,_tmpFirstMessage,_tmpChatExample,_tmpCardList,_tmpCreateId,_tmpBotId,_tmpStatus,_tmpStatusReply,_tmpCreateTime,_tmpScenarioList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission. The query stays bound for the next re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared query goes back to the pool only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteJalroRex(final int id, final Continuation<? super Unit> $result) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Returns the cached compiled statement, or a fresh one if another caller currently holds
        // it.
        final SupportSQLiteStatement _stmt = __deleteJalroRexStatement.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts. The outer finally still releases the
        // statement if anything after acquire throws.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so deleting an id that does not exist still
            // completes normally and returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Must pair with acquire on every path, or the shared statement stays locked and later
          // calls compile new ones.
          __deleteJalroRexStatement.release(_stmt);
        }
      }
    }, $result);
  }
}
