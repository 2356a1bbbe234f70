/*
 * Tells Room how to write a CacheMessage: createQuery supplies an INSERT OR REPLACE with eleven
 * placeholders, and bind fills them from one entity per row, so a row with an existing id is
 * overwritten.
 */
package app.chatcache.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.stargirl.cache.chat.CacheMessage;

public final class CacheMessageInsertionAdapter extends EntityInsertionAdapter<CacheMessage> {
  public CacheMessageInsertionAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR REPLACE INTO `CacheMessage` (`id`,`card_id`,`bot_id`,`question`,`reply`,`type`,`unlock`,`point`,`intimacy_value`,`surplus`,`scenario_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement statement,
      @NonNull CacheMessage value) {
    // Positions 1 to 11 must follow the column order in createQuery; reordering only one side
    // writes values into the wrong columns.
    statement.bindLong(1, value.getId());
    statement.bindLong(2, value.getCardId());
    statement.bindLong(3, value.getBotId());
    statement.bindString(4, value.getQuestion());
    statement.bindString(5, value.getReply());
    statement.bindLong(6, value.getType());
    final int _tmp;
    // The boolean is stored as 1 or 0, matching the nonzero check used when reading.
    _tmp = value.getUnlock() ? 1 : 0;
    statement.bindLong(7, _tmp);
    statement.bindLong(8, value.getPoint());
    statement.bindLong(9, value.getIntimacy());
    statement.bindLong(10, value.getSurplus());
    statement.bindLong(11, value.getScenarioId());
  }
}
