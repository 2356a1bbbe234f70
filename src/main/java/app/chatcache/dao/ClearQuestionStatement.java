/*
 * Supplies the reusable statement that empties the question text of the row with the bound id and
 * keeps the row.
 */
package app.chatcache.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearQuestionStatement extends SharedSQLiteStatement {
  public ClearQuestionStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "update cachemessage set question='' where id=?";
  }
}
