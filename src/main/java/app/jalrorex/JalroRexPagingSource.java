/*
 * Turns each page of CreateJalroRex rows into entity objects for Room paging.
 * LimitOffsetPagingSource runs the query given by the DAO with its own limit and offset and passes
 * the resulting cursor to convertRows. The passed table names let the source invalidate itself
 * when those tables change, so pages are reloaded. The DAO reference exists so that row conversion
 * uses the DAO's converter fields for the three list columns.
 */
package app.jalrorex;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.weldetra.stargirl.database.create.CreateJalroRex;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JalroRexPagingSource extends LimitOffsetPagingSource<CreateJalroRex> {
  // Used only to reach the search_tag, card_list and scenario_list converters during conversion.
  public final JalroRexDaoImpl dao;

  public JalroRexPagingSource(JalroRexDaoImpl dao, RoomSQLiteQuery sqLiteQuery, RoomDatabase db,
      String... tables) {
    // The tables varargs are the ones whose changes invalidate this source; JalroRexDaoImpl passes
    // only CreateJalroRex.
    super(sqLiteQuery, db, tables);
    this.dao = dao;
  }

  @NonNull
  @Override
  public List<CreateJalroRex> convertRows(@NonNull Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
    final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(cursor, "nsfw");
    final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(cursor, "public");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
    final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(cursor, "search_tag");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(cursor, "scenario");
    final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(cursor, "first_message");
    final int _cursorIndexOfChatExample = CursorUtil.getColumnIndexOrThrow(cursor, "chat_example");
    final int _cursorIndexOfCardList = CursorUtil.getColumnIndexOrThrow(cursor, "card_list");
    final int _cursorIndexOfCreateId = CursorUtil.getColumnIndexOrThrow(cursor, "create_id");
    final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(cursor, "bot_id");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfStatusReply = CursorUtil.getColumnIndexOrThrow(cursor, "statusReply");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
    final int _cursorIndexOfScenarioList = CursorUtil.getColumnIndexOrThrow(cursor, "scenario_list");
    // The list is sized to the page's row count; an empty cursor gives an empty list rather than
    // null.
    final List<CreateJalroRex> _result = new ArrayList<CreateJalroRex>(cursor.getCount());
    // moveToNext starts from the cursor's current position, so this relies on a fresh cursor
    // placed before its first row. A cursor already advanced would skip rows.
    while(cursor.moveToNext()) {
      final CreateJalroRex _item;
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      final String _tmpNickName;
      _tmpNickName = cursor.getString(_cursorIndexOfNickName);
      final String _tmpAvatar;
      _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
      final int _tmpGender;
      _tmpGender = cursor.getInt(_cursorIndexOfGender);
      final boolean _tmpNsfw;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfNsfw);
      // Stored as an integer; any non-zero value reads as true.
      _tmpNsfw = _tmp != 0;
      final boolean _tmpPublic;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfPublic);
      _tmpPublic = _tmp_1 != 0;
      final int _tmpCategory;
      _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
      final String _tmpIntroduction;
      _tmpIntroduction = cursor.getString(_cursorIndexOfIntroduction);
      final List _tmpSearchTag;
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfSearchTag);
      // The getClass() result is discarded. It only forces a NullPointerException if the converter
      // field were null, because fromString is called statically.
      dao.__searchTagConverter.getClass();
      _tmpSearchTag = SearchTagConverter.fromString(_tmp_2);
      final String _tmpDescription;
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      final String _tmpScenario;
      _tmpScenario = cursor.getString(_cursorIndexOfScenario);
      final String _tmpFirstMessage;
      _tmpFirstMessage = cursor.getString(_cursorIndexOfFirstMessage);
      final String _tmpChatExample;
      _tmpChatExample = cursor.getString(_cursorIndexOfChatExample);
      final List _tmpCardList;
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfCardList);
      dao.__cardListConverter.getClass();
      _tmpCardList = CardListConverter.fromString(_tmp_3);
      final int _tmpCreateId;
      _tmpCreateId = cursor.getInt(_cursorIndexOfCreateId);
      final int _tmpBotId;
      _tmpBotId = cursor.getInt(_cursorIndexOfBotId);
      final int _tmpStatus;
      _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
      final String _tmpStatusReply;
      _tmpStatusReply = cursor.getString(_cursorIndexOfStatusReply);
      final long _tmpCreateTime;
      // create_time is read as a long to match the ordering column used by the DAO query.
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      final List _tmpScenarioList;
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfScenarioList);
      dao.__scenarioListConverter.getClass();
      _tmpScenarioList = ScenarioListConverter.fromString(_tmp_4);
      // The arguments are positional and must match the CreateJalroRex constructor order. Two
      // String or int fields swapped would still compile.
      _item = new CreateJalroRex(_tmpId,_tmpNickName,_tmpAvatar,_tmpGender,_tmpNsfw,_tmpPublic,_tmpCategory,_tmpIntroduction,_tmpSearchTag,_tmpDescription,_tmpScenario,_tmpFirstMessage,_tmpChatExample,_tmpCardList,_tmpCreateId,_tmpBotId,_tmpStatus,_tmpStatusReply,_tmpCreateTime,_tmpScenarioList);
      // Rows are appended in cursor order, which keeps the DAO's newest-first create_time sort.
      _result.add(_item);
    }
    // Room's paging code turns this list into the page that is loaded.
    return _result;
  }
}
