/*
 * Supplies the reusable statement that deletes the single cache row whose id is bound to its only
 * placeholder.
 */
package app.chatcache.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
  public DeleteByIdStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "delete from cachemessage where id=?";
  }
}
